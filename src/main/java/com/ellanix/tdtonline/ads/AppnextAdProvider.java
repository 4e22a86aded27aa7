/*
 * Adapts Appnext to AdProvider. Appnext's own Interstitial class shares a simple name with the
 * panel Interstitial, so the panel type is written fully qualified throughout. Banners start
 * loading as soon as they are created and report only errors. Interstitials are created on each
 * load call, and their error, close, click and load callbacks are mapped onto the shared listener.
 */
package com.ellanix.tdtonline.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextAdProvider extends AdProvider {

    /**
     * Appnext interstitial from the latest loadInterstitial call; it is null until the first call.
     */
    private Interstitial interstitial;

    @Override
    public View createBannerView(final Activity adActivity, String publicKey) {
        BaseBannerView bannerView = new BannerView(adActivity);
        bannerView.setPlacementId(publicKey);
        bannerView.setBannerSize(BannerSize.BANNER);
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerView.loadAd(bannerAdRequest);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError e1) {
                // The superclass handler runs first, then the failure is forwarded to the
                // listener.
                super.onError(e1);
                listener.onBannerFailed();
            }
        });
        return bannerView;
    }

    @Override
    public void loadInterstitial(final Activity adActivity, final com.ellanix.tdtonline.panel.Interstitial panelInterstitial) {

        // The panel Interstitial's ad unit id is used as the Appnext placement id.
        interstitial = new Interstitial(adActivity, panelInterstitial.getAdUnitId());
        interstitial.loadAd();

        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // The error text is dropped, so the listener only learns that this panel
                // interstitial failed.
                listener.onAdFailed(panelInterstitial);
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed(panelInterstitial);
            }
        });

        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                listener.onAdClicked(panelInterstitial);
            }
        });

        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                listener.onAdLoaded(panelInterstitial);
            }
        });
    }

    @Override
    public void showInterstitial(com.ellanix.tdtonline.panel.Interstitial panelInterstitial) {
        // Display is reported right after showAd. A missing or still-loading ad is reported as
        // unavailable, never as failed.
        if (interstitial !=  null && interstitial.isAdLoaded())
        {
            interstitial.showAd();
            listener.onAdDisplayed(panelInterstitial);
        }
        else
        {
            listener.onAdUnavailable(panelInterstitial);
        }
    }
}
