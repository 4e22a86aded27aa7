// Stand-in for the Facebook Audience Network SDK: there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here, whereas the SDK's initialize starts Audience Network.
     */
    public static void initialize(Context context) {
    }
}
