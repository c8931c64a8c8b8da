/*
 * Loads a banner through an ATBannerView for a mediation request. It reads the placement id and
 * fails fast through the event listener when the id is empty; otherwise it builds the view with
 * the request's context and local extras, attaches a listener and starts the load. Of the banner
 * listener callbacks, only onBannerFailed acts, converting the SDK error with generateAdError.
 * getView returns the last view created, or null before any load.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.i_2;

import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.google.ads.mediation.adsyield.utils.ParameterUtil;

public class BannerAdapter extends BaseAdapter {

    ATBannerView bannerView;

    @Override
    public void loadBannerAd(i_2 bannerAd, d_2 eventListener) {

        String placementId = ParameterUtil.getPlacementId(bannerAd);

        // TextUtils.isEmpty treats null and "" alike, so both report an error with code -1 and no
        // view is created.
        if (TextUtils.isEmpty(placementId)) {
            eventListener.a(BaseAdapter.generateAdError("placementId is null or empty."));
            return;
        }
        bannerView = new ATBannerView(bannerAd.a());
        bannerView.setPlacementId(placementId);
        bannerView.setLocalExtra(ParameterUtil.getLocalExtra(bannerAd.b()));
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                eventListener.a(BaseAdapter.generateAdError(adError));
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        bannerView.loadAd();
    }

    public View getView() {
        return bannerView;
    }
}
