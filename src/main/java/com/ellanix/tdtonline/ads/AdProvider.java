/*
 * Common base for ad network adapters: subclasses build a banner view, then load and show
 * interstitials, reporting outcomes through the shared listener field.
 */
package com.ellanix.tdtonline.ads;

import android.app.Activity;
import android.view.View;

import com.ellanix.tdtonline.panel.Interstitial;

public abstract class AdProvider {
    public AdProviderListener listener = null;

    public abstract View createBannerView(Activity adActivity, String publicKey);
    public abstract void loadInterstitial(Activity adActivity, Interstitial interstitial);
    public abstract void showInterstitial(Interstitial interstitial);
}
