/*
 * Walks through a whole launch and prints the state instead of asserting it. It starts the splash
 * from a launcher intent and waits for the configuration. It then builds MainActivity from the
 * intent the splash started and lists the banner and rows. It uses no Host.freshStart rule, so it
 * starts no server itself and needs one already listening on port 8765.
 */
package com.ellanix.tdtonline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host, against the stand-in server (README): the splash
 * as Android's launcher would, then the screen that it opens. Prints what each screen shows.
 * Run only when named: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        Host.setupPicasso();
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Only the configuration is awaited, and the result is ignored, so a timeout simply prints
        // the state as it stands.
        Host.runUntil(() -> SplashActivity.blogEntity != null, 15000);
        System.out.println("== Splash");
        System.out.println("loader: " + shown(splash.findViewById(R.id.relativeLayoutLoading)));
        System.out.println("cross-promotion: " + shown(splash.findViewById(R.id.frameCrossPromotion)));
        System.out.println("channels fetched: " + (SplashActivity.channels != null));
        System.out.println("configuration fetched: " + (SplashActivity.blogEntity != null));

        // nextScreen gives null after 30 s with no started screen, which is how a splash held by
        // its cross-promotion ends the run.
        Intent next = Host.nextScreen(splash, 30000);
        if (next == null) {
            System.out.println("The splash opened no screen (close the cross-promotion to go on).");
            return;
        }
        System.out.println("== " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits up to 5 s for every laid-out row's logo, since Picasso loads images
        // asynchronously; rows are printed whatever the outcome.
        Host.runUntil(() -> logosShown(list), 5000);
        ViewGroup banner = main.findViewById(R.id.bannerContainer);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View view = banner.getChildAt(i);
            System.out.println("banner: " + (view instanceof TextView ? ((TextView) view).getText() : view));
        }
        System.out.println("channels: " + list.getAdapter().getItemCount());
        // Only rows laid out as child views are printed, which can be fewer than getItemCount
        // above.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.textViewChannelTitle)).getText()
                    + " (logo " + shown(row.findViewById(R.id.imageView)) + ")");
        }
    }

    private static boolean logosShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.imageView)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * An ImageView counts as shown when it has a drawable, any other view when it is VISIBLE;
     * INVISIBLE and GONE both print hidden.
     */
    private static String shown(View view) {
        return view instanceof ImageView ? (((ImageView) view).getDrawable() != null ? "shown" : "none")
                : view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
