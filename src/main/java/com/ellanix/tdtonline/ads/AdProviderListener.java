/*
 * Callbacks an AdProvider fires to report interstitial lifecycle events, each tagged with the
 * panel Interstitial involved, plus banner load failure.
 */
package com.ellanix.tdtonline.ads;

import com.ellanix.tdtonline.panel.Interstitial;

public interface AdProviderListener {
    void onAdUnavailable(Interstitial interstitial);
    void onAdFailed(Interstitial interstitial);
    void onAdClicked(Interstitial interstitial);
    void onAdDisplayed(Interstitial interstitial);
    void onBannerFailed();
    void onAdLoaded(Interstitial interstitial);
    void onAdClosed(Interstitial interstitial);
}
