package com.ellanix.tdtonline;

import android.os.Bundle;

import c.b.b.e.a.c_2;

public class WebPageFragment extends c.b.b.e.a.d_2 {

    /**
     * Stores the video URL under "url" in the arguments and registers the player URL before the
     * fragment is attached.
     */
    public static WebPageFragment newInstance(String videoUrl, String playerURL) {
        WebPageFragment f = new WebPageFragment();

        Bundle args = new Bundle();
        args.putString("url", videoUrl);
        f.setArguments(args);
        f.initWebView(playerURL);
        return f;

    }

    private void initWebView(String playerUrl){

        a(playerUrl, new c_2.a_2() {
            @Override
            public void a(c_2.b_2  url, c.b.b.e.a.b_2  request) {
            }

            @Override
            public void a(c_2.b_2  url, c_2 webView, boolean isStarting) {
                webView.a(true);
                // When the callback reports isStarting false, the "url" argument is passed to the
                // web view.
                if (!isStarting) {
                    webView.a(getArguments().getString("url"));
                }
            }
        });
    }
}
