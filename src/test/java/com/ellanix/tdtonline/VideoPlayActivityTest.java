/*
 * Plays a fixed Movie in VideoPlayActivity and checks the title shown and the URL that the
 * player's WebView loaded. The first run goes through the splash so the configuration naming the
 * player URLs is present. Clearing SplashActivity.blogEntity afterwards shows that without a
 * configuration nothing is loaded.
 */
package com.ellanix.tdtonline;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellanix.tdtonline.panel.Movie;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private final Movie movie = new Movie("Canal Uno", "http://localhost:8765/live/uno.m3u8");

    @Rule
    public final ExternalResource app = Host.freshStart();

    private VideoPlayActivity play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("clase", movie);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Gives the player fragment's view and callbacks 200 ms of looper time before the checks.
        Host.runUntil(() -> false, 200);
        return video;
    }

    private static WebView player(VideoPlayActivity video) {
        // The player is taken as the first child of the container, which the test expects to be a
        // WebView.
        return (WebView) ((ViewGroup) video.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void showsTitleAndPlaysUrlOnlyWithConfiguredPlayers() {
        // The splash fetches the configuration that names the player URLs.
        Host.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get(), 15000);
        VideoPlayActivity video = play();
        assertEquals("Canal Uno", ((TextView) video.findViewById(R.id.titleMovie)).getText().toString());
        assertEquals(movie.getUrl(), shadowOf(player(video)).getLastLoadedUrl());

        SplashActivity.blogEntity = null;
        assertNull(shadowOf(player(play())).getLastLoadedUrl());
    }
}
