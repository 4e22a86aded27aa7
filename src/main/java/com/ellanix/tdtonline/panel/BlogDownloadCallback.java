/*
 * A one-method listener; onAdsReady carries no data, so the call itself is the signal.
 */
package com.ellanix.tdtonline.panel;

public interface BlogDownloadCallback {
    void onAdsReady();
}
