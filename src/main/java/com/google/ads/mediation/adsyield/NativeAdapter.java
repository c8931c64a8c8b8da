/*
 * Hands a native ad load to a new NativeRenderer built from the request and callback, keeping it
 * in a field so it outlives the call.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.o_2;

import com.google.ads.mediation.adsyield.render.NativeRenderer;

public class NativeAdapter extends BaseAdapter{
    private NativeRenderer nativeRenderer;

    @Override
    public void loadNativeAd(o_2 nativeAdConfiguration, d_2 eventListener) {
        nativeRenderer = new NativeRenderer(nativeAdConfiguration, eventListener);
        nativeRenderer.loadAd();
    }
}
