// Stand-in for the Appnext SDK: an interstitial's callback.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
