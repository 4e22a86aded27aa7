// Stand-in for the video player library (not served here): a support Fragment whose view is a
// WebView that loads the player URL. It then tells the listener that the player started, or that
// it could not when the player URL is empty.
package c.b.b.e.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class d_2 extends Fragment implements c_2.b_2 {
    private String playerUrl;
    private c_2.a_2 listener;

    /** Keeps the player URL and the listener until the view is made. */
    public void a(String playerUrl, c_2.a_2 listener) {
        this.playerUrl = playerUrl;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        if (playerUrl == null || playerUrl.isEmpty()) {
            listener.a(this, b_2.NO_PLAYER_URL);
        } else {
            webView.loadUrl(playerUrl);
            listener.a(this, new c_2(webView), savedInstanceState != null);
        }
        return webView;
    }
}
