// Stand-in for the Google Mobile Ads SDK (not served here): the banner and interstitial callbacks
// that the app overrides, under the names that it calls.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
