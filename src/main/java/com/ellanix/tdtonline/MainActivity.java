/*
 * Sets up the channel screen in a fixed order: the inherited initActivity runs first, then the
 * banner container is looked up before showBanner fills it, then the RecyclerView gets its layout
 * manager and adapter. The click handler shares the adapter's own list, so a row position maps
 * straight to a Channel. If the splash fetch failed, an empty list keeps the screen working with
 * no rows.
 */
package com.ellanix.tdtonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellanix.tdtonline.channels.ChannelAdapter;
import com.ellanix.tdtonline.panel.Channel;
import com.ellanix.tdtonline.panel.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the channels fetched by SplashActivity under the configured banner. A click shows a
 * loaded interstitial, if any, and plays the channel in VideoPlayActivity.
 */
public class MainActivity extends InterstitialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState, R.layout.activity_main, 1);
        bannerContainer = findViewById(R.id.bannerContainer);
        showBanner(blogEntity.getBannerNetwork(), blogEntity.getBannerPlacementId());

        // The channel fetch failed when SplashActivity.channels is still null.
        final List<Channel> channels = SplashActivity.channels != null
                ? SplashActivity.channels.getChannels() : new ArrayList<Channel>();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChannelAdapter adapter = new ChannelAdapter(channels, this);
        adapter.setOnItemClickListener(new ChannelAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // The ad is only requested here; the player starts right after, in the same click,
                // whether or not an ad appears.
                if (hasLoadedInterstitial()) {
                    showLoadedInterstitial();
                }
                Channel channel = channels.get(pos);
                Intent intent = new Intent(MainActivity.this, VideoPlayActivity.class);
                // Only the name and stream URL are passed on; the channel's logo does not reach
                // the player.
                intent.putExtra("clase", new Movie(channel.getName(), channel.getUrl()));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos, View v) {
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
