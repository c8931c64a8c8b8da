/*
 * Loads and shows an interstitial through ATInterstitial. loadInterstitialAd checks the placement
 * id, builds the ad with the request's context, placement id and local extras, and attaches a
 * listener. In that listener, only the load-failure callback acts, forwarding the SDK error as a
 * generateAdError result; then the load starts. showAd later displays the ad only when the context
 * is an Activity and an ad created here reports ready.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.l_2;
import J1.m_2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.google.ads.mediation.adsyield.utils.ParameterUtil;

public class InterstitialAdapter extends BaseAdapter implements l_2 {

    /**
     * Set by loadInterstitialAd and null until a load gets past the placement check, which showAd
     * tests for.
     */
    ATInterstitial interstitialAd;

    @Override
    public void loadInterstitialAd(m_2 mediationInterstitialAd, d_2 loadCallback) {
        String placementId = ParameterUtil.getPlacementId(mediationInterstitialAd);

        // A null or empty id ends the load with code -1 before any SDK object is created, so
        // interstitialAd keeps its previous value.
        if (TextUtils.isEmpty(placementId)) {
            loadCallback.a(BaseAdapter.generateAdError("placementId is null or empty."));
            return;
        }
        interstitialAd = new ATInterstitial(mediationInterstitialAd.a(), placementId);
        interstitialAd.setLocalExtra(ParameterUtil.getLocalExtra(mediationInterstitialAd.b()));
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                loadCallback.a(BaseAdapter.generateAdError(adError));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        interstitialAd.load();
    }

    @Override
    public void showAd(Context context) {
        // A non-Activity context, a missing ad or an ad not yet ready makes showAd return without
        // showing or calling back.
        if (context instanceof Activity) {
            if (interstitialAd != null && interstitialAd.isAdReady()) {
                interstitialAd.show((Activity) context);
            }
        }
    }
}
