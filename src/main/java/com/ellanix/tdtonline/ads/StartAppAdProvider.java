/*
 * Adapts StartApp to AdProvider. Each entry point initialises the StartApp SDK with the key it
 * receives and disables the splash ad before creating anything, so banners and interstitials each
 * initialise the SDK on their own. Banners report only failures to receive an ad. Interstitial
 * loading reports success or failure. Display, hide, click and not-displayed events come from the
 * listener passed when the ad is shown.
 */
package com.ellanix.tdtonline.ads;

import android.app.Activity;
import android.view.View;

import com.ellanix.tdtonline.panel.Interstitial;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdProvider extends AdProvider {
    private StartAppAd startAppAd;

    @Override
    public View createBannerView(Activity adActivity, String publicKey) {

        // The publicKey goes only to SDK initialisation; the banner itself is built without any
        // key.
        StartAppSDK.init(adActivity, publicKey, true);
        StartAppAd.disableSplash();

        BannerStandard banner = new Banner(adActivity);
        banner.setBannerListener(new BannerListener() {
            @Override public void onReceiveAd(View view) { }
            @Override public void onClick(View view) { }
            @Override public void onFailedToReceiveAd(View view) {
                listener.onBannerFailed();
            }
        });

        return banner;
    }

    @Override
    public void loadInterstitial(Activity adActivity, final Interstitial interstitial) {
        // Here the panel interstitial's ad unit id is what initialises the SDK.
        StartAppSDK.init(adActivity, interstitial.getAdUnitId(), false);
        StartAppAd.disableSplash();

        // A new StartAppAd replaces any earlier one, so only the latest load can be shown.
        startAppAd = new StartAppAd(adActivity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onAdLoaded(interstitial);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onAdFailed(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(final Interstitial interstitial) {
        // A missing or not-ready ad yields onAdUnavailable without calling showAd.
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onAdClosed(interstitial);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onAdDisplayed(interstitial);
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onAdClicked(interstitial);
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    // A show that the SDK declines is reported as onAdFailed, the same callback
                    // used for a failed load.
                    listener.onAdFailed(interstitial);
                }
            });
        } else {
            listener.onAdUnavailable(interstitial);
        }
    }
}
