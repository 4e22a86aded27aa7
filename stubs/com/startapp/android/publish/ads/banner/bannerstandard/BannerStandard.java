// Stand-in for the StartApp SDK: a banner that shows as a plain labelled bar. It loads once made,
// and its listener hears later, on the main thread, that it loaded, or failed when StartAppSDK
// has no app id.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BannerStandard extends TextView {
    private BannerListener bannerListener;

    public BannerStandard(Context context) {
        super(context);
        setText("StartApp banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 150, 136));
        setMinHeight(50);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener == null) {
                    return;
                }
                if (StartAppSDK.hasAppId()) {
                    bannerListener.onReceiveAd(BannerStandard.this);
                } else {
                    bannerListener.onFailedToReceiveAd(BannerStandard.this);
                }
            }
        });
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
