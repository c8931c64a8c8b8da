package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAd: a loaded native ad, to be destroyed when done with.
 * The stand-in serves no ads, so no NativeAd is ever made.
 */
public abstract class NativeAd {

    /**
     * Only destroy exists here, unlike Google Mobile Ads' NativeAd with its headline, body and
     * other getters.
     */
    public abstract void destroy();
}
