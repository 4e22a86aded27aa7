/*
 * Adapts Facebook Audience Network to AdProvider. Banners are fixed at a 50 dp height, and only
 * their errors reach the listener; the other banner events are ignored. Interstitials are created
 * on each load call, with their listener registered before loading starts. Their display, click,
 * dismiss, load and error events map one-to-one onto the shared listener.
 */
package com.ellanix.tdtonline.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ellanix.tdtonline.panel.Interstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdProvider extends AdProvider {
    /**
     * Replaced on every loadInterstitial call, and showInterstitial uses only the latest one.
     */
    private InterstitialAd interstitialAd;

    @Override
    public View createBannerView(Activity adActivity, String publicKey) {
        AdView adView = new AdView(adActivity, publicKey, AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the network's error message before telling the listener; this is the only
                // banner event with any effect.
                Log.d("ERROR FACEBOOK BANNER", "Error " + adError.getErrorMessage());
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd();
        adView.setAdListener(adListener);

        return adView;
    }

    @Override
    public void loadInterstitial(Activity adActivity, final Interstitial interstitial) {
        interstitialAd = new InterstitialAd(adActivity, interstitial.getAdUnitId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) { listener.onAdDisplayed(interstitial); }
            @Override public void onAdClicked(Ad ad) { listener.onAdClicked(interstitial); }
            @Override public void onInterstitialDismissed(Ad ad) { listener.onAdClosed(interstitial); }
            @Override public void onAdLoaded(Ad ad) { listener.onAdLoaded(interstitial); }
            @Override public void onError(Ad ad, AdError adError) { listener.onAdFailed(interstitial); }
            // Impression logging has no listener counterpart, so it is ignored.
            @Override public void onLoggingImpression(Ad ad) { }
        });

        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // Display is not reported here. It arrives through onInterstitialDisplayed once the
        // network actually shows the ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
        else
        {
            listener.onAdUnavailable(interstitial);
        }
    }
}
