/*
 * Sells a one-time in-app product, "babytrackerremoveads", through the Play Billing client, and
 * also offers a feedback email button and shows the app version. onCreate builds the client with
 * this activity as its purchase listener and connects. Once connected, the page fetches the
 * product's price and checks existing purchases, and onResume repeats that check while the
 * connection is up. Tapping the purchase area starts the billing flow only after the connection is
 * up. A completed or already-owned purchase switches the screen to its purchased state and sets
 * the ad status to 0 through DatabaseHelper.
 */
package com.calrefen.babytracker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.backup.DatabaseHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.babytracker.R;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.PurchasesUpdatedListener;

public class satinalma extends androidx.appcompat.app.AppCompatActivity implements PurchasesUpdatedListener {

    private com.android.billingclient.api.BillingClient billingClient;
    /**
     * Filled asynchronously by queryProductDetails and null until that query succeeds; while it is
     * null, launchBillingFlow returns without doing anything.
     */
    private ProductDetails productDetails;
    BootstrapButton feedbackButton;
    LinearLayout purchasedView, purchaseButtonLayout;
    RelativeLayout purchaseLayout;
    TextView priceText;
    /**
     * Despite its name, this is true only while the billing client is connected. It is set in
     * onBillingSetupFinished on success and cleared on disconnect, and it gates both the purchase
     * tap and the query in onResume.
     */
    private boolean isPurchased = false;
    DatabaseHelper settings;
    TextView versionLabel;
    String appVersion;
    private void showPurchaseButton() {
        purchasedView.setVisibility(View.GONE);
        purchaseButtonLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Response code 0 is the billing library's OK code; any other result is not logged.
     */
    private static void logAcknowledgement(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Log.d("MYLOG", "Purchase acknowledged");
        }
    }
    private void startConnection() {
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Queries start only from this success callback, because the client cannot serve
                // requests before setup finishes. After a disconnect the flag stays false until
                // another setup succeeds.
                if (billingResult.getResponseCode() == 0) {
                    Log.d("MYLOG", "Billing client connected");
                    isPurchased = true; // Bağlantı başarılı
                    queryProductDetails();
                    queryPurchases();
                } else {
                    Log.d("MYLOG", "Billing client connection failed: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("MYLOG", "Billing client disconnected");
                isPurchased = false; // Bağlantı yok
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        settings = new DatabaseHelper(this);
        settings.open();
        setTheme(settings.getThemeResId(this));
        setContentView(R.layout.activity_satinalma);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        purchaseLayout = findViewById(R.id.purchaseLayout);
        purchasedView = findViewById(R.id.purchasedView);
        purchaseButtonLayout = findViewById(R.id.purchaseButtonLayout);
        priceText = findViewById(R.id.priceText);

        // setListener(this) routes purchase results to onPurchasesUpdated. The billing library
        // requires pending purchases to be enabled before the client is built, and this enables
        // them for one-time products.
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // İlk olarak bağlantıyı başlat
        startConnection();

        settings = new DatabaseHelper(this);
        settings.open();
        versionLabel = findViewById(R.id.versionLabel);
        try {
            // If the package lookup fails, appVersion stays null, and string concatenation then
            // writes "null" into the feedback subject.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionLabel.setText("V." +  appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // Sayfa ilk açıldığında varsayılan olarak satın alma butonunu göster
        showPurchaseButton();
        // A tap before setup finishes only shows the wait toast. After setup, the flow still does
        // nothing until the product details have arrived.
        purchaseLayout.setOnClickListener(v -> {
            if (!isPurchased) {

                showToast(getString(R.string.bekleyin));
            } else {
                launchBillingFlow();
            }
        });

        feedbackButton = findViewById(R.id.feedbackButton);

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // Set the email type
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.baslik) + " Hata " + appVersion);
                // The intent is limited to the package set here. When that app is missing,
                // resolveActivity returns null and a toast appears instead of a chooser.
                emailIntent.setPackage("com.google.android.gm");
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(satinalma.this, getString(R.string.email), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // In the billing library's codes, 0 means OK and 1 means the user cancelled. Only
        // purchases that include the ad-removal product id are handled; each one updates the
        // screen, stores ad status 0 and is then acknowledged.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains("babytrackerremoveads")) {
                    showToast("The purchase is complete.");
                    updatePurchaseUi(true);
                    settings.setAdStatus(0);
                    Log.d("MYLOG", "Purchase successful");
                    // Satın alma işlemini onaylayın
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("MYLOG", "Purchase cancelled by user");
        } else {
            Log.d("MYLOG", "Purchase failed: " + billingResult.getDebugMessage());
        }
    }


    /**
     * Called directly from onPurchasesUpdated and posted to the UI thread from queryPurchases.
     * Passing true also disables the purchase area and shows the already-purchased toast.
     */
    private void updatePurchaseUi(boolean iPurchased) {
        Log.d("MYLOG", "updateUI \u00c3\u00a7a\u00c4\u009fr\u00c4\u00b1ld\u00c4\u00b1 - isPurchased:" + iPurchased);

        if (iPurchased) {
            Log.d("MYLOG", "Sat\u00c4\u00b1n alma tespit edildi - UI g\u00c3\u00bcncelleniyor");
            // Satın alma yapılmışsa
            purchaseLayout.setEnabled(false);
            purchasedView.setVisibility(View.VISIBLE);
            purchaseButtonLayout.setVisibility(View.GONE);
            // Reklamları kaldır
            settings.setAdStatus(0);
            showToast("Already purchased.");
            Log.d("MYLOG", "UI g\u00c3\u00bcncelleme tamamland\u00c4\u00b1 - Reklam kald\u00c4\u00b1r\u00c4\u00b1ld\u00c4\u00b1");
        } else {
            Log.d("MYLOG", "Sat\u00c4\u00b1n alma bulunamad\u00c4\u00b1 - UI g\u00c3\u00bcncelleniyor");
            // Satın alma yapılmamışsa
            purchasedView.setVisibility(View.GONE);
            purchaseButtonLayout.setVisibility(View.VISIBLE); // Butonu göster
            Log.d("MYLOG", "UI g\u00c3\u00bcncelleme tamamland\u00c4\u00b1 - Sat\u00c4\u00b1n alma butonu aktif");

        }
    }

    /**
     * Kullanıcının aktif satın alması olup olmadığını kontrol eder.
     */
    private void queryPurchases() {
        // "inapp" is the product type for one-time purchases, matching the type used in
        // queryProductDetails.
        com.android.billingclient.api.QueryPurchasesParams params = com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();

        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == 0) {
                // A one-element array is used because the flag changes inside the loop, yet the
                // runOnUiThread lambda below may capture only an effectively final variable. The
                // result stays false when no purchase contains the product id, for example when
                // the list is empty.
                final boolean[] iPurchased = {false}; // Varsayılan olarak satın alma yapılmamış

                Log.d("MYLOG", "Mevcut sat\u00c4\u00b1n almalar kontrol ediliyor...");
                // Satın alma listesi al
                for (Purchase purchase : purchases) {
                    Log.d("MYLOG", "Sat\u00c4\u00b1n alma bulundu: " + purchase.getProducts());
                    if (purchase.getProducts().contains("babytrackerremoveads")) {
                        iPurchased[0] = true; // Satın alma varsa true
                        Log.d("MYLOG", "Kullan\u00c4\u00b1c\u00c4\u00b1 babytrackerremoveads \u00c3\u00bcr\u00c3\u00bcn\u00c3\u00bcn\u00c3\u00bc sat\u00c4\u00b1n alm\u00c4\u00b1\u00c5\u009f!");
                        break;
                    }
                }
                Log.d("MYLOG", "Sat\u00c4\u00b1n alma durumu isPurchased:" + iPurchased[0]);

                // UI güncelleme
                runOnUiThread(() -> updatePurchaseUi(iPurchased[0]));
            } else {
                Log.d("MYLOG", "Sat\u00c4\u00b1n alma sorgulama hatas\u00c4\u00b1: " + billingResult.getDebugMessage());
            }
        });
    }

    private void launchBillingFlow() {
        if (productDetails == null) {
            return;
        }
        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams productDetailsParams = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();
        // The flow parameters hold a single entry: the ad-removal product loaded by
        // queryProductDetails.
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(productDetailsParams);
        com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Purchases that are already acknowledged are skipped, so a purchase delivered again does
        // not trigger a second acknowledgement request.
        if (!purchase.isAcknowledged()) {
            // Onay işlemi
            com.android.billingclient.api.AcknowledgePurchaseParams acknowledgeParams =
                    com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            billingClient.acknowledgePurchase(acknowledgeParams, billingResult -> logAcknowledgement(billingResult));
        }
    }

    private void queryProductDetails() {
        List<com.android.billingclient.api.QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                .setProductId("babytrackerremoveads")
                .setProductType("inapp")
                .build());

        com.android.billingclient.api.QueryProductDetailsParams params = com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsResult) -> {
            if (billingResult.getResponseCode() == 0) {
                List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                if (productDetailsList != null && !productDetailsList.isEmpty()) {
                    // Only the first returned entry is kept, since the query asks for a single
                    // product id. The price label is updated only when a one-time offer is
                    // present.
                    productDetails = productDetailsList.get(0);
                    ProductDetails.OneTimePurchaseOfferDetails price=productDetails.getOneTimePurchaseOfferDetails();
                    if (price != null) {
                        priceText.setText(getString(R.string.trysuz)+" "+price.getFormattedPrice());
                    }
                }
            } else {
                Log.d("MYLOG", "Product details query failed: " + billingResult.getDebugMessage());
                // When the query fails, a fixed price text is shown after the trysuz string
                // instead of the store's formatted price.
                priceText.setText(getString(R.string.trysuz)+" "+ "2,99");
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(satinalma.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {

        // The null check covers an activity destroyed before onCreate built the client;
        // endConnection releases the billing service binding.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, while the flag is still false, so the first
        // purchase check comes from the setup callback instead.
        super.onResume();
        // Yalnızca bağlantı başarılıysa sorgulama yapın
        if (isPurchased) {
            queryPurchases();
        }
    }
}
