package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' BaseAdView: the banner view. It serves no ads: every
 * {@link #loadAd} ends, on the main thread after the call returns, in the listener's
 * onAdFailedToLoad with a no-fill error, so the callers' fallback paths run. The view itself
 * stays empty.
 */
public abstract class BaseAdView extends FrameLayout {

    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here adRequest is ignored, and nothing needs setAdSize or setAdUnitId first. Google Mobile
     * Ads throws IllegalStateException when loadAd runs before both are set.
     */
    public void loadAd(AdRequest adRequest) {
        // Like the real SDK the outcome arrives later on the main thread, so a listener set
        // right after loadAd still hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN));
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
