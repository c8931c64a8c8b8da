package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the banner ad events, each a no-op to override.
 * With the stand-in only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
