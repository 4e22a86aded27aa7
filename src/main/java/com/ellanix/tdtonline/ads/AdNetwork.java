/*
 * Enumerates the ad networks, each constant constructed with its own name.
 */
package com.ellanix.tdtonline.ads;

public enum AdNetwork {
    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    DUMMY("DUMMY");

    AdNetwork(String name) {
    }
}
