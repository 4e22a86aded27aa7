/*
 * Adapts Google AdMob to AdProvider, forwarding AdMob banner and interstitial events to the shared
 * listener. loadInterstitial creates a fresh interstitial for the given ad unit and starts loading
 * it. showInterstitial later shows it only if loading has finished. The listener field must be
 * assigned before loading, since every callback calls it.
 */
package com.ellanix.tdtonline.ads;

import android.app.Activity;
import android.view.View;

import com.ellanix.tdtonline.panel.Interstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAdProvider extends AdProvider {
    /**
     * Most recent interstitial. Each loadInterstitial call replaces it, so showInterstitial acts
     * on the last one requested.
     */
    private InterstitialAd interstitialAd;

    @Override
    public View createBannerView(Activity adActivity, String publicKey) {
        AdView adView = new AdView(adActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(publicKey);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only load failure is reported for banners; other banner events keep AdListener's
                // default behaviour.
                listener.onBannerFailed();
            }
        });

        return adView;
    }

    @Override
    public void loadInterstitial(Activity adActivity, final Interstitial interstitial) {
        interstitialAd = new InterstitialAd(adActivity);
        interstitialAd.setAdUnitId(interstitial.getAdUnitId());

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed(interstitial);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(interstitial);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onAdFailed(interstitial);
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // Null means loadInterstitial was never called, and not loaded covers a pending or failed
        // load. In either case the caller hears onAdUnavailable instead.
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
            listener.onAdDisplayed(interstitial);
        }
        else
        {
            listener.onAdUnavailable(interstitial);
        }
    }
}
