// Stand-in for the video player library (not served here): the player, over the WebView that
// d_2 makes.
package c.b.b.e.a;

import android.webkit.WebView;

public class c_2 {
    /** Hears whether the player started. */
    public interface a_2 {
        /** The player could not start. */
        void a(b_2 provider, c.b.b.e.a.b_2 result);

        /** The player started; restored tells whether its fragment came back from saved state. */
        void a(b_2 provider, c_2 player, boolean restored);
    }

    /** What made the player. */
    public interface b_2 {
    }

    private final WebView webView;

    c_2(WebView webView) {
        this.webView = webView;
    }

    /** Switches JavaScript on or off. */
    public void a(boolean javaScriptEnabled) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }

    /** Loads url. */
    public void a(String url) {
        webView.loadUrl(url);
    }
}
