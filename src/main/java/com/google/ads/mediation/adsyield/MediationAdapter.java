/*
 * Routes each ad format to its own adapter. Each load method first asks SdkInitializer to start
 * the SDK from that request's configuration. It then creates a fresh format adapter, keeps it in a
 * field, and delegates the load with the same callback. The static setters store views in the
 * shared CustomViewManager, from which SplashAdapter reads the container when showing.
 */
package com.google.ads.mediation.adsyield;

import J1.d_2;
import J1.h_2;
import J1.i_2;
import J1.m_2;
import J1.o_2;
import J1.r_2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.mediation.adsyield.custom.CustomViewManager;

public class MediationAdapter extends BaseAdapter {

    /**
     * Each field holds the adapter from the latest load of its format; a new load replaces the
     * previous one.
     */
    private InterstitialAdapter interstitialAdapter;
    private RewardedAdAdapter rewardedAdAdapter;
    private SplashAdapter splashAdapter;
    private BannerAdapter bannerAdapter;
    private NativeAdapter nativeAdapter;


    @Override
    public void loadAppOpenAd(h_2 mediationAppOpenAdConfiguration, d_2 loadCallback) {
        // initialize does nothing once the SDK has been started; with missing keys it leaves the
        // SDK unstarted, and the load below still proceeds.
        SdkInitializer.getInstance().initialize(mediationAppOpenAdConfiguration);
        splashAdapter = new SplashAdapter();
        splashAdapter.loadAppOpenAd(mediationAppOpenAdConfiguration, loadCallback);
    }

    @Override
    public void loadBannerAd(i_2 mediationBannerAd, d_2 loadCallback) {
        SdkInitializer.getInstance().initialize(mediationBannerAd);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.loadBannerAd(mediationBannerAd, loadCallback);
    }

    @Override
    public void loadInterstitialAd(m_2 mediationInterstitialAd, d_2 loadCallback) {
        SdkInitializer.getInstance().initialize(mediationInterstitialAd);
        interstitialAdapter = new InterstitialAdapter();
        interstitialAdapter.loadInterstitialAd(mediationInterstitialAd, loadCallback);
    }

    @Override
    public void loadNativeAd(o_2 mediationNativeAdConfiguration, d_2 loadCallback) {
        SdkInitializer.getInstance().initialize(mediationNativeAdConfiguration);
        nativeAdapter = new NativeAdapter();
        nativeAdapter.loadNativeAd(mediationNativeAdConfiguration, loadCallback);
    }

    @Override
    public void loadRewardedAd(r_2 mediationRewardedAd, d_2 loadCallback) {
        SdkInitializer.getInstance().initialize(mediationRewardedAd);
        rewardedAdAdapter = new RewardedAdAdapter();
        rewardedAdAdapter.loadRewardedAd(mediationRewardedAd, loadCallback);
    }

    /**
     * Set this before showing an app-open ad; without a container, SplashAdapter adds its own
     * FrameLayout to the activity's content view.
     */
    public static void setAdContainerForSplashAd(ViewGroup adContainer) {
        CustomViewManager.getInstance().setAdContainer(adContainer);
    }

    public static void setWarningViewForNativeAd(TextView warningLabel) {
        CustomViewManager.getInstance().setWarningView(warningLabel);
    }

    public static void setDomainViewForNativeAd(TextView domainLabel) {
        CustomViewManager.getInstance().setDomainView(domainLabel);
    }
}
