/*
 * Loads and shows a rewarded video through ATRewardVideoAd. The load path validates the placement
 * id, creates the ad with the request's context, placement id and local extras, installs a
 * listener and starts the load. Of the listener callbacks, only onRewardedVideoAdFailed acts,
 * forwarding the SDK error to the load callback as a generateAdError result. showAd displays the
 * ad only for an Activity context once the ad is loaded and ready.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.q_2;
import J1.r_2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.ads.mediation.adsyield.utils.ParameterUtil;

public class RewardedAdAdapter extends BaseAdapter implements q_2{
    /**
     * Null until a load gets past the placement check; showAd tests for this before showing.
     */
    ATRewardVideoAd rewardVideoAd;

    @Override
    public void loadRewardedAd(r_2 mediationRewardedAd, d_2 loadCallback) {
        String placementId = ParameterUtil.getPlacementId(mediationRewardedAd);

        // A null or empty id reports code -1 and returns before the SDK object is created.
        if (TextUtils.isEmpty(placementId)) {
            loadCallback.a(BaseAdapter.generateAdError("placementId is null or empty."));
            return;
        }
        rewardVideoAd = new ATRewardVideoAd(mediationRewardedAd.a(), placementId);
        rewardVideoAd.setLocalExtra(ParameterUtil.getLocalExtra(mediationRewardedAd.b()));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                loadCallback.a(BaseAdapter.generateAdError(adError));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onAgainPlayClicked(ATAdInfo atAdInfo) {

            }
        });
        // Anything thrown synchronously by load is printed and not rethrown, and the load callback
        // is not invoked on that path.
        try {
            rewardVideoAd.load();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Context context) {
        // A non-Activity context or an ad that is missing or not ready returns without showing or
        // calling back.
        if (context instanceof Activity) {
            if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
                rewardVideoAd.show((Activity) context);
            }
        }
    }
}
