/*
 * Checks MainActivity against the local server. The first test goes through the splash, so it gets
 * the real next intent and fetched data. The other two skip the splash and instead save
 * configuration JSON under the "preferences" setting before building the activity. Each test
 * starts from the cleared statics and fresh server of Host.freshStart.
 */
package com.ellanix.tdtonline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellanix.tdtonline.ads.AdProvider;
import com.ellanix.tdtonline.channels.ChannelAdapter;
import com.ellanix.tdtonline.panel.Interstitial;
import com.ellanix.tdtonline.panel.InterstitialState;
import com.ellanix.tdtonline.panel.Movie;
import com.ellanix.tdtonline.storage.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ExternalResource app = Host.freshStart();

    @Test
    public void listsChannelsUnderBannerPlaysClickedChannelAfterInterstitialAndReportsLongPress() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Building from the splash's own next intent reuses the statics it fetched, as a real
        // launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.nextScreen(splash, 15000)).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Order list 1 is [4, 3, 2, 1]: Appnext's interstitial comes first.
        Interstitial appnext = main.blogEntity.getInterstitials().get(3);
        // Both conditions are awaited together, because the ad loads on the looper while the
        // RecyclerView lays out its three rows.
        assertTrue(Host.runUntil(() -> appnext.getState() == InterstitialState.LOADED && list.getChildCount() == 3, 5000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewChannelTitle)).getText().toString());
        }
        assertEquals(Arrays.asList("Canal Uno", "Canal Dos", "Canal Tres"), names);
        assertEquals(1, main.bannerContainer.getChildCount());
        assertTrue(main.bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);

        // The provider is captured before the click, so the test can see a new one replace it once
        // the shown ad is done.
        AdProvider shownWith = main.appNextInterstitialLoader;
        list.getChildAt(1).performClick();
        // The intent is read straight after the click, with no looper idling, so the player starts
        // in the click itself, not after the ad closes.
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        Movie movie = (Movie) video.getSerializableExtra("clase");
        assertEquals("Canal Dos", movie.getTitle());
        assertEquals("http://localhost:8765/live/dos.m3u8", movie.getUrl());
        // Shown on the click, then loaded again by a new provider.
        assertTrue(Host.runUntil(() -> main.appNextInterstitialLoader != shownWith
                && appnext.getState() == InterstitialState.LOADED, 5000));

        List<Integer> longPressed = new ArrayList<>();
        ((ChannelAdapter) list.getAdapter()).setOnItemClickListener(new ChannelAdapter.ItemClickListener() {
            @Override public void onItemClick(int pos, View v) { }
            @Override public void onItemLongClick(int pos, View v) { longPressed.add(pos); }
        });
        list.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList(2), longPressed);
    }

    @Test
    public void failedBannerIsTriedOnceMoreAndNoMoreOnEachNetwork() {
        for (String network : new String[]{"ADMOB", "FACEBOOK", "STARTAPP", "APPNEXT"}) {
            // The empty placement id makes the banner fail on every network; two children after
            // 300 ms mean the first attempt plus exactly one retry.
            PreferenceHelper.saveSetting(RuntimeEnvironment.getApplication(), "preferences",
                    "{\"bannerNetwork\": \"" + network + "\", \"bannerPlacementId\": \"\"}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A condition that is never true just runs the looper for 300 ms of real time, giving
            // any retry its chance.
            Host.runUntil(() -> false, 300);
            assertEquals(network, 2, main.bannerContainer.getChildCount());
        }
    }

    @Test
    public void orderFallsBackToListZeroSkipsUnknownNetworksAndIdsAndResetsUnavailable() {
        // With only order list 0 present, it is the one used: id 1 loads, id 9 has no entry and is
        // skipped, id 2's empty unit fails, id 3's unknown network leaves it INIT.
        PreferenceHelper.saveSetting(RuntimeEnvironment.getApplication(), "preferences", "{\"interstitials\": ["
                + "{\"id\": 1, \"network\": \"ADMOB\", \"adUnitId\": \"first\"},"
                + "{\"id\": 2, \"network\": \"ADMOB\", \"adUnitId\": \"\"},"
                + "{\"id\": 3, \"network\": \"NOWHERE\", \"adUnitId\": \"third\"}],"
                + "\"interstitialOrders\": [[1, 9, 2, 3]]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Interstitial> ads = main.blogEntity.getInterstitials();
        Host.runUntil(() -> false, 500);
        assertEquals(InterstitialState.LOADED, ads.get(0).getState());
        assertEquals(InterstitialState.FAILED, ads.get(1).getState());
        assertEquals(InterstitialState.INIT, ads.get(2).getState());

        // The AdMob provider kept is the last one made, whose ad failed: the loaded entry is
        // unavailable there and goes back to INIT.
        assertTrue(main.hasLoadedInterstitial());
        main.showLoadedInterstitial();
        assertEquals(InterstitialState.INIT, ads.get(0).getState());

        // A configuration with no interstitial list loads none.
        PreferenceHelper.saveSetting(RuntimeEnvironment.getApplication(), "preferences",
                "{\"interstitials\": null, \"interstitialOrders\": [[1]]}");
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().hasLoadedInterstitial());
    }
}
