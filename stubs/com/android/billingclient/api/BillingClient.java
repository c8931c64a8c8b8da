/*
 * Purchases live only in this process's static map, keyed by application context, rather than in
 * the Play Store, so they vanish when the process ends.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stand-in for Play Billing's BillingClient (Play Billing Library 8): a store that answers unpaid.
 * The connection succeeds; product details come back for each queried product (the stand-in
 * store has no price listing, so they carry no one-time offer details); the user owns nothing;
 * a billing flow ends without a purchase (USER_CANCELED to the PurchasesUpdatedListener).
 * Only a test may record a purchase, through {@link #recordPurchaseForTest}. Like the real
 * library, every answer arrives later on the main thread.
 */
public class BillingClient {

    /** Response codes of {@link BillingResult}. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public @interface ProductType {
        String INAPP = "inapp";
    }

    /** The purchases recorded per application (one store per device, as Play has). */
    private static final Map<Context, List<JSONObject>> purchasesByApp = new WeakHashMap<>();
    private static final List<BillingClient> connectedClients = new ArrayList<>();

    private final Context appContext;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Builder builder) {
        this.appContext = builder.context.getApplicationContext();
        this.purchasesUpdatedListener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignores params, and build() never checks that pending purchases were enabled, though
         * Play Billing's build() rejects a builder without them.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(this);
        }
    }

    /**
     * Sets ready at once and reports OK without binding any service, and
     * onBillingServiceDisconnected is never called.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        if (!connectedClients.contains(this)) connectedClients.add(this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
        connectedClients.remove(this);
    }

    public void queryPurchasesAsync(final QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = checkReady();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> purchases = new ArrayList<>();
                // Only INAPP queries return records, so any other product type gets an empty list.
                if (result.getResponseCode() == BillingResponseCode.OK
                        && ProductType.INAPP.equals(params.getProductType())) {
                    purchases = ownedPurchases(appContext);
                }
                listener.onQueryPurchasesResponse(result, purchases);
            }
        });
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult result = checkReady();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ProductDetails> details = new ArrayList<>();
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    // Every queried product gets details, whether or not the store knows it.
                    for (QueryProductDetailsParams.Product product : params.getProductList()) {
                        details.add(new ProductDetails(product.getProductId(), product.getProductType()));
                    }
                }
                listener.onProductDetailsResponse(result, new QueryProductDetailsResult(details));
            }
        });
    }

    /** Opens no store page: the flow ends as if the user backed out of it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = checkReady();
        if (result.getResponseCode() != BillingResponseCode.OK) return result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase flow."), null);
            }
        });
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        BillingResult result = checkReady();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            // A token not among this app's records answers ITEM_NOT_OWNED, and a matching record
            // is marked acknowledged in place, so later queries report it acknowledged.
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
            List<JSONObject> owned = purchasesByApp.get(appContext);
            if (owned != null) {
                for (JSONObject record : owned) {
                    if (record.optString("purchaseToken").equals(params.getPurchaseToken())) {
                        putJson(record, "acknowledged", true);
                        result = new BillingResult(BillingResponseCode.OK, "");
                    }
                }
            }
        }
        final BillingResult answer = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    /**
     * Test-only: records that the user of {@code context}'s app bought the one-time product
     * {@code productId}, and hands the new (unacknowledged) purchase to the
     * PurchasesUpdatedListener of each of that app's connected clients, as a completed billing
     * flow would. From then on queryPurchasesAsync returns it. Nothing in the app calls this.
     */
    public static void recordPurchaseForTest(Context context, String productId) {
        Context app = context.getApplicationContext();
        JSONObject record = new JSONObject();
        putJson(record, "productId", productId);
        putJson(record, "purchaseToken", UUID.randomUUID().toString());
        putJson(record, "purchaseTime", System.currentTimeMillis());
        putJson(record, "acknowledged", false);
        List<JSONObject> owned = purchasesByApp.get(app);
        if (owned == null) {
            owned = new ArrayList<>();
            purchasesByApp.put(app, owned);
        }
        owned.add(record);
        final List<Purchase> bought = new ArrayList<>();
        bought.add(toPurchase(record));
        for (final BillingClient client : new ArrayList<>(connectedClients)) {
            if (client.appContext != app) continue;
            client.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    client.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
                }
            });
        }
    }

    private BillingResult checkReady() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Call startConnection first.");
    }

    private static List<Purchase> ownedPurchases(Context app) {
        List<Purchase> purchases = new ArrayList<>();
        List<JSONObject> owned = purchasesByApp.get(app);
        if (owned != null) {
            for (JSONObject record : owned) purchases.add(toPurchase(record));
        }
        return purchases;
    }

    private static Purchase toPurchase(JSONObject record) {
        try {
            return new Purchase(record.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putJson(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
