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
    private InterstitialAd interstitialAd;

    @Override
    public View createBannerView(Activity adActivity, String publicKey) {
        AdView adView = new AdView(adActivity);
        adView.setAdSize(AdSize.j);
        adView.setAdUnitId(publicKey);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
            public void a() {
                listener.onAdClosed(interstitial);
            }

            @Override
            public void I() {
                listener.onAdClicked(interstitial);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onAdFailed(interstitial);
            }

            @Override
            public void d() {
                listener.onAdLoaded(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (interstitialAd != null && interstitialAd.a())
        {
            interstitialAd.b();
            listener.onAdDisplayed(interstitial);
        }
        else
        {
            listener.onAdUnavailable(interstitial);
        }
    }
}
