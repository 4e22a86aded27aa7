/*
 * Runs the splash against the local server and checks what it fetches, which interstitials it
 * loads and shows, and when it hands over to MainActivity. The configuration comes from the
 * server.html page. Tests alter that page through Host.replacedPages, either by a text replace on
 * the file or by a whole page wrapped in #JSON# markers. states() reads each interstitial's state
 * from the static SplashActivity.blogEntity.
 */
package com.ellanix.tdtonline;

import android.content.Intent;
import android.view.View;

import com.ellanix.tdtonline.panel.BlogEntity;
import com.ellanix.tdtonline.panel.Channel;
import com.ellanix.tdtonline.panel.Interstitial;
import com.ellanix.tdtonline.panel.InterstitialState;
import com.ellanix.tdtonline.storage.PreferenceHelper;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final ExternalResource app = Host.freshStart();

    /**
     * Reads the static configuration, so it works only after the splash has fetched it; before
     * that blogEntity is null and this throws.
     */
    private static List<InterstitialState> states() {
        List<InterstitialState> states = new ArrayList<>();
        for (Interstitial interstitial : SplashActivity.blogEntity.getInterstitials()) {
            states.add(interstitial.getState());
        }
        return states;
    }

    @Test
    public void fetchesBothPagesThenShowsTheFirstLoadedInterstitialAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.nextScreen(splash, 15000);

        List<String> names = new ArrayList<>();
        for (Channel channel : SplashActivity.channels.getChannels()) {
            names.add(channel.getName());
        }
        assertEquals(Arrays.asList("Canal Uno", "Canal Dos", "Canal Tres"), names);
        // The fetched configuration is also saved as JSON under "preferences"; reading it back
        // shows the banner placement was kept.
        BlogEntity saved = new Gson().fromJson(PreferenceHelper.loadSetting(splash, "preferences"), BlogEntity.class);
        assertEquals("facebook-banner", saved.getBannerPlacementId());
        // Order list 0 is [1, 2, 3, 4]: all four load, and the first, AdMob's, is shown and closed.
        assertEquals(Arrays.asList(InterstitialState.CLOSED, InterstitialState.LOADED,
                InterstitialState.LOADED, InterstitialState.LOADED), states());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void crossPromotionShowsFirstAndAdsLoadOnlyWhenItCloses() throws Exception {
        // The replace needs the exact text "crossPromotionPackage": "" in the page, spacing
        // included; otherwise the page is served unchanged and the wait below times out.
        Host.replacedPages.put("server.html", Host.page("server.html")
                .replace("\"crossPromotionPackage\": \"\"", "\"crossPromotionPackage\": \"com.example.promo\""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View cross = splash.findViewById(R.id.frameCrossPromotion);
        View close = splash.findViewById(R.id.frameClose);
        View loader = splash.findViewById(R.id.relativeLayoutLoading);
        assertTrue(Host.runUntil(() -> cross.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());

        // Tapping the promotion starts a store intent but leaves the overlay open, so 300 ms later
        // no interstitial has left INIT.
        splash.findViewById(R.id.buttonCross).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promo", store.getDataString());
        Host.runUntil(() -> false, 300);
        assertEquals(Arrays.asList(InterstitialState.INIT, InterstitialState.INIT,
                InterstitialState.INIT, InterstitialState.INIT), states());

        // Closing the overlay swaps it for the loader and only then starts loading; entry 3 is the
        // last in order list 0, so its LOADED state means all have been tried.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, cross.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue(Host.runUntil(() -> states().get(3) == InterstitialState.LOADED, 5000));
        assertEquals(MainActivity.class.getName(), Host.nextScreen(splash, 15000).getComponent().getClassName());
    }

    @Test
    public void opensMainWhenNoInterstitialLoadsOrShows() {
        // Each config gives the splash nothing to show: an empty unit id plus an unknown network
        // and id 9; no order lists; no interstitial list; or an AdMob entry that loads but cannot
        // be shown.
        String[] configs = {
                "\"interstitials\": [{\"id\": 1, \"network\": \"ADMOB\", \"adUnitId\": \"\"},"
                        + " {\"id\": 2, \"network\": \"NOWHERE\"}], \"interstitialOrders\": [[1, 2, 9]]",
                "\"interstitialOrders\": null",
                "\"interstitials\": null, \"interstitialOrders\": [[1]]",
                // Entry 1 loads, but the AdMob provider kept is entry 2's, whose ad failed.
                "\"interstitials\": [{\"id\": 1, \"network\": \"ADMOB\", \"adUnitId\": \"a\"},"
                        + " {\"id\": 2, \"network\": \"ADMOB\", \"adUnitId\": \"\"}], \"interstitialOrders\": [[1, 2]]"};
        for (String config : configs) {
            // Replacing the whole page leaves every key not named in config at BlogEntity's
            // default.
            Host.replacedPages.put("server.html", "#JSON#{" + config + "}#JSON#");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = Host.nextScreen(splash, 8000);
            // A null intent becomes a null class name, so the failure message names the config
            // that hung.
            assertEquals(config, MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void withoutServerOpensMainWithEmptyListAndNoBanner() {
        // With the server stopped before the splash starts, both fetches fail, yet the splash must
        // still open MainActivity exactly once.
        Host.stopServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.nextScreen(splash, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(SplashActivity.channels);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Host.runUntil(() -> false, 300);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerView))
                .getAdapter().getItemCount());
        // With nothing fetched, the list is empty and no banner view is added.
        assertEquals(0, main.bannerContainer.getChildCount());
    }
}
