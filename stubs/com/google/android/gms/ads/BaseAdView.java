// Stand-in for the Google Mobile Ads SDK (not served here): the banner view's base. It shows as a
// plain labelled bar; loadAd(request) loads it, and the listener hears later, on the main thread,
// that it loaded, or failed when no ad unit id was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class BaseAdView extends TextView {
    private String adUnitId = "";
    private AdListener adListener = new AdListener();

    public BaseAdView(Context context) {
        super(context);
        setText("AdMob banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(adSize.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. */
    public void loadAd(AdRequest adRequest) {
        // Without an ad unit id this reports a failed load, where the Google Mobile Ads SDK throws
        // IllegalStateException instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
