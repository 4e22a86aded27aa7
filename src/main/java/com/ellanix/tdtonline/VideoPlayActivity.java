/*
 * Plays the Movie passed under the "clase" extra: it shows the title in a bundled font and adds a
 * WebPageFragment built from the movie URL and a player URL picked at random from the
 * comma-separated list in SplashActivity.blogEntity.
 */
package com.ellanix.tdtonline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.FragmentTransaction;

import com.ellanix.tdtonline.panel.Movie;

import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity {
    private Movie movie;

    private WebPageFragment playerFragment;
    private TextView titleView;

    /**
     * Example: "a,b,c" gives each entry a one in three chance; if blogEntity is null, the catch
     * leaves an empty string.
     */
    public String pickRandomUrl() {
        String roulette = "";
        try {
            String[] playerURLs = SplashActivity.blogEntity.getPlayerUrls().split(",");
            roulette = playerURLs[new Random().nextInt(playerURLs.length)];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roulette;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        movie  = (Movie) getIntent().getSerializableExtra("clase");
        initPlayer();

    }

    public void initPlayer(){

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/technoma.otf");
        titleView = findViewById(R.id.titleMovie);
        titleView.setText(movie.getTitle());
        titleView.setTypeface(myFont);

        playerFragment = WebPageFragment.newInstance(movie.getUrl(), pickRandomUrl());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, playerFragment);
        ft.commit();
    }
}
