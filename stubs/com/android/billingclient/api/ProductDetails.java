package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetails: a product the store knows. The stand-in store has
 * no price listing, so {@link #getOneTimePurchaseOfferDetails()} is null (the real API's answer
 * for a product without a one-time offer).
 */
public final class ProductDetails {

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    /** The price of a one-time product; the stand-in store lists none. */
    public static final class OneTimePurchaseOfferDetails {

        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
