/*
 * Loads and shows an app-open ad through a SplashRenderer, which receives this adapter along with
 * the request and callback. showAd needs an Activity and a ready ad. It shows into the container
 * from CustomViewManager or, when none was set, into a new FrameLayout added to the activity's
 * content view. Its three failure branches report through splashRenderer.onShowFailed with a
 * generateAdError message.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.g_2;
import J1.h_2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.adsyield.custom.CustomViewManager;
import com.google.ads.mediation.adsyield.render.SplashRenderer;
import com.google.ads.mediation.adsyield.utils.LogUtil;

public class SplashAdapter extends BaseAdapter implements g_2 {

    private SplashRenderer splashRenderer;

    @Override
    public void loadAppOpenAd(h_2 mediationAppOpenAdConfiguration, d_2 mediationLoadCallback) {
        splashRenderer = new SplashRenderer(mediationAppOpenAdConfiguration, mediationLoadCallback, this);
        splashRenderer.loadAd();
    }

    @Override
    public void showAd(Context context) {
        if(context instanceof Activity) {

            // splashRenderer is set only by loadAppOpenAd, so showAd must follow a load on the
            // same instance.
            if(splashRenderer.isAdReady()) {

                ViewGroup adContainer = CustomViewManager.getInstance().getAdContainer();
                LogUtil.debug(SplashAdapter.class.getSimpleName(), "showAd() >>> adContainer: %s", adContainer);
                if(adContainer == null) {
                    try {
                        // The fallback container is created for each show and added to
                        // android.R.id.content; if the lookup, cast or addView throws, the show is
                        // failed and nothing is displayed.
                        adContainer = new FrameLayout(context);
                        ((ViewGroup) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content)).
                                addView(adContainer);
                    }catch (Throwable e) {
                        splashRenderer.onShowFailed(BaseAdapter.generateAdError("add adContainer to activity's content failed: " + e.getMessage()));
                        return;
                    }

                }
                splashRenderer.show((Activity)context, adContainer);
            }else {
                splashRenderer.onShowFailed(BaseAdapter.generateAdError("You should load the ad first and then call show."));
            }

        }else {
            splashRenderer.onShowFailed(BaseAdapter.generateAdError("context must be Activity."));
        }
    }

}
