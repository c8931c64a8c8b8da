package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener (Play Billing Library 8 form): the
 * answer to BillingClient.queryProductDetailsAsync.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
