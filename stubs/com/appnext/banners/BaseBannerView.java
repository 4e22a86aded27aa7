// Stand-in for the Appnext SDK: a banner that shows as a plain labelled bar. loadAd reports an
// error later, on the main thread, when no placement id was given.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.appnext.core.AppnextError;

public class BaseBannerView extends TextView {
    private String placementId = "";
    private BannerListener bannerListener = new BannerListener();

    public BaseBannerView(Context context) {
        super(context);
        setText("Appnext banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(230, 81, 0));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        setMinHeight(bannerSize.height);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * With a placement id nothing is reported: no load success is ever heard, unlike the Appnext
     * SDK.
     */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    bannerListener.onError(new AppnextError("No placement id"));
                }
            }
        });
    }
}
