// Stand-in for the StartApp SDK (ad services are not reached here): keeps the app id that ads
// are loaded for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId = "";

    /**
     * returnAds is ignored here, unlike StartApp.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    /** Whether init was given an app id: without one, no ad loads. */
    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
