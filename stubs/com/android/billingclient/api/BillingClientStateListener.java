package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener: told how BillingClient.startConnection
 * went, and of a lost connection.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
