/*
 * Runs one fixed script against each of the four ad providers and checks the listener events they
 * emit, in order. The script shows before any load, then loads a valid unit and drains the main
 * looper so posted callbacks run. It then shows again and drains, and finally loads an ad with an
 * empty unit id. The expected sequence unavailable, loaded, displayed, closed, failed gives one
 * event per step, except the second show, which yields both displayed and closed.
 */
package com.ellanix.tdtonline;

import android.app.Activity;

import com.ellanix.tdtonline.ads.AdProvider;
import com.ellanix.tdtonline.ads.AdProviderListener;
import com.ellanix.tdtonline.ads.AdmobAdProvider;
import com.ellanix.tdtonline.ads.AppnextAdProvider;
import com.ellanix.tdtonline.ads.FacebookAdProvider;
import com.ellanix.tdtonline.ads.StartAppAdProvider;
import com.ellanix.tdtonline.panel.Interstitial;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdProvidersTest {
    private final List<String> events = new ArrayList<>();

    private final AdProviderListener listener = new AdProviderListener() {
        @Override public void onAdUnavailable(Interstitial interstitial) { events.add("unavailable"); }
        @Override public void onAdFailed(Interstitial interstitial) { events.add("failed"); }
        @Override public void onAdClicked(Interstitial interstitial) { events.add("clicked"); }
        @Override public void onAdDisplayed(Interstitial interstitial) { events.add("displayed"); }
        @Override public void onBannerFailed() { events.add("bannerFailed"); }
        @Override public void onAdLoaded(Interstitial interstitial) { events.add("loaded"); }
        @Override public void onAdClosed(Interstitial interstitial) { events.add("closed"); }
    };

    /**
     * Builds an Interstitial through Gson because the class has no setters; only adUnitId is set,
     * so id is 0, network is null and state is INIT.
     */
    private static Interstitial ad(String adUnitId) {
        return new Gson().fromJson("{\"adUnitId\": \"" + adUnitId + "\"}", Interstitial.class);
    }

    @Test
    public void eachNetworkLoadsShowsAndReportsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (AdProvider provider : new AdProvider[]{new AdmobAdProvider(), new FacebookAdProvider(),
                new StartAppAdProvider(), new AppnextAdProvider()}) {
            // events is shared by all four providers, so it is cleared before each one's run.
            events.clear();
            provider.listener = listener;
            Interstitial interstitial = ad("unit-id");
            provider.showInterstitial(interstitial);
            provider.loadInterstitial(activity, interstitial);
            // Callbacks may be posted to the main looper; without idling, the loaded event could
            // still be pending when the show is called.
            shadowOf(getMainLooper()).idle();
            provider.showInterstitial(interstitial);
            shadowOf(getMainLooper()).idle();
            provider.loadInterstitial(activity, ad(""));
            shadowOf(getMainLooper()).idle();
            assertEquals(provider.getClass().getSimpleName(),
                    Arrays.asList("unavailable", "loaded", "displayed", "closed", "failed"), events);
        }
    }
}
