package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: the events of a shown full-screen
 * ad (here its dismissal), each a no-op to override. The stand-in never loads a full-screen ad,
 * so none is called.
 */
public abstract class FullScreenContentCallback {

    /**
     * Only dismissal exists here. Google Mobile Ads' callback also has events for showing, failing
     * to show, impressions and clicks.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
