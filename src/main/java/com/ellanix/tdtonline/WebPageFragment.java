/*
 * Fragment made through newInstance, which stores the video URL in its arguments under "url" and
 * hands the player URL, with a listener, to the inherited method a.
 */
package com.ellanix.tdtonline;

import android.os.Bundle;

import c.b.b.e.a.c_2;

public class WebPageFragment extends c.b.b.e.a.d_2 {

    public static WebPageFragment newInstance(String videoUrl, String playerURL) {
        WebPageFragment f = new WebPageFragment();

        Bundle args = new Bundle();
        args.putString("url", videoUrl);
        f.setArguments(args);
        f.initWebView(playerURL);
        return f;

    }

    /**
     * The listener's first method ignores its result; the second calls a(true) on the object it is
     * given.
     */
    private void initWebView(String playerUrl){

        a(playerUrl, new c_2.a_2() {
            @Override
            public void a(c_2.b_2 provider, c.b.b.e.a.b_2 result) {
            }

            @Override
            public void a(c_2.b_2 provider, c_2 player, boolean restored) {
                player.a(true);
                // Unless the player was restored, the "url" argument is passed to it.
                if (!restored) {
                    player.a(getArguments().getString("url"));
                }
            }
        });
    }
}
