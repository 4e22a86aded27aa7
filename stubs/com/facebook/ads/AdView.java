// Stand-in for the Facebook Audience Network SDK: a banner that shows as a plain labelled bar.
// loadAd reports later, on the main thread, loaded, or an error when no placement id was given.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Facebook banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(59, 89, 152));
        // The height is applied in pixels here, whereas the SDK's 50 is in dp.
        setMinHeight(adSize.height);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    adListener.onError(AdView.this, new AdError("No placement id"));
                } else {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}
