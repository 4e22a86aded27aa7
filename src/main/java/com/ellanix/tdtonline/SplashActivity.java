/*
 * Launch screen that fetches two remote configurations, may offer a cross-promotion, then shows at
 * most one interstitial before opening MainActivity. onCreate decrypts two URLs from resources and
 * starts FetchChannelsTask, then starts FetchBlogTask unless a VPN interface is up, in which case
 * only a toast is shown. FetchBlogTask stores its result in the static blogEntity and in
 * preferences, then calls onAdsReady, either at once or when the promotion is closed. onAdsReady
 * loads the default order list; the first LOADED callback schedules showInterstitial after
 * splashDelayMs, while failures move on once nothing is left loading. Closing the shown ad, or
 * having none to show, starts MainActivity and finishes this screen.
 */
package com.ellanix.tdtonline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ellanix.tdtonline.ads.AdNetwork;
import com.ellanix.tdtonline.ads.AdProvider;
import com.ellanix.tdtonline.ads.AdProviderListener;
import com.ellanix.tdtonline.ads.AdmobAdProvider;
import com.ellanix.tdtonline.ads.AppnextAdProvider;
import com.ellanix.tdtonline.ads.FacebookAdProvider;
import com.ellanix.tdtonline.ads.StartAppAdProvider;
import com.ellanix.tdtonline.panel.BlogDownloadCallback;
import com.ellanix.tdtonline.panel.BlogEntity;
import com.ellanix.tdtonline.panel.Channels;
import com.ellanix.tdtonline.panel.Interstitial;
import com.ellanix.tdtonline.panel.InterstitialState;
import com.ellanix.tdtonline.panel.Movies;
import com.ellanix.tdtonline.storage.AesDecryptor;
import com.ellanix.tdtonline.storage.PreferenceHelper;
import com.facebook.ads.AudienceNetworkAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity implements AdProviderListener, BlogDownloadCallback {
    /**
     * Visible while ads are prepared; hidden while the cross-promotion frame is up.
     */
    private RelativeLayout loadingLayout;
    /**
     * Index of the order list this screen uses.
     */
    private final static Integer defaultOrder = 0;
    /**
     * Wait, in milliseconds, between the first LOADED callback and the show.
     */
    private final static Integer splashDelayMs = 2000;
    private List<Interstitial> interstitials;
    private Map<Integer, Interstitial> interstitialsById;

    private AdProvider startAppLoader;
    private AdProvider adMobLoader;
    private AdProvider facebookLoader;
    private AdProvider appNextLoader;
    /**
     * True until the first interstitial loads; it lets only that load schedule a show, and it
     * stops showIfNoneLoading once a show is scheduled.
     */
    private boolean firstLoad = true;

    /**
     * Detects a VPN by interface name: true when an up interface is named tun0 or ppp0. If the
     * listing throws, only the names gathered so far are checked, so a failure before the loop
     * gives false.
     */
    public static boolean isVpnConnected() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.e("UTIL", "isVPNConnected Network List exception");
        }
        return networkList.contains("tun0") || networkList.contains("ppp0");
    }

    /**
     * Unlike in InterstitialActivity, nothing is reloaded here; the entry must already be in the
     * list.
     */
    private void updateInterstitial(Interstitial adInfo) {
        int index = interstitials.indexOf(adInfo);
        interstitials.set(index, adInfo);
    }

    /**
     * Shows the first LOADED entry and leaves opening MainActivity to onAdClosed; with none loaded
     * it opens MainActivity now. It runs from the delay task, from showIfNoneLoading and after a
     * timeout.
     */
    protected void showInterstitial() {
        Log.d("SPLASH_ACTIVITY", "Showing Interstitial! :)");

        for (Interstitial adInfo : interstitials) {
            if (adInfo.getState().equals(InterstitialState.LOADED)) {
                switch (AdNetwork.valueOf(adInfo.getNetwork())) {
                    case ADMOB:
                        adMobLoader.showInterstitial(adInfo);
                        break;
                    case STARTAPP:
                        startAppLoader.showInterstitial(adInfo);
                        break;
                    case FACEBOOK:
                        facebookLoader.showInterstitial(adInfo);
                        break;
                    case APPNEXT:
                        appNextLoader.showInterstitial(adInfo);
                        break;
                }
                return;
            }
        }
        Log.d("SPLASH_ACTIVITY", "There are not insterstitial loaded to show. Starting MainActivity... ");
        // There are not insterstitial loaded to show
        startMainActivity();
    }

    @Override
    public void onAdLoaded(Interstitial adInfo) {
        adInfo.setState(InterstitialState.LOADED);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Loaded - INTERSTITIAL LOADED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
        // Only the first load schedules a show. Because the show picks the first LOADED entry in
        // list order, an earlier entry that loads during the 2000 ms wait is shown instead of this
        // one.
        if(firstLoad){
            firstLoad = false;
            new SplashDelayTask().execute(splashDelayMs);
        }
    }

    @Override
    public void onAdFailed(Interstitial adInfo) {
        adInfo.setState(InterstitialState.FAILED);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Failed - INTERSTITIAL FAILED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
        // A failure may leave no entry pending, in which case the user must be moved on here.
        showIfNoneLoading();
    }

    /**
     * Before any load, no show is scheduled, so once no entry is left loading (each failed or has
     * an unknown network) the user moves on at once.
     */
    private void showIfNoneLoading() {
        // Any INIT entry means a load is still pending, so wait. Example: states [FAILED, INIT]
        // return here, while [FAILED, FAILED] go on to showInterstitial, which finds nothing
        // LOADED and opens MainActivity.
        for (Interstitial adInfo : interstitials) {
            if (adInfo.getState().equals(InterstitialState.INIT)) {
                return;
            }
        }
        // firstLoad false means a delayed show is already scheduled; isFinishing is true after
        // startMainActivity has called finish, which stops a second start.
        if (firstLoad && !isFinishing()) {
            showInterstitial();
        }
    }

    @Override
    public void onAdDisplayed(Interstitial adInfo) {
        adInfo.setState(InterstitialState.SHOWED);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Showed - INTERSTITIAL SHOWED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdClicked(Interstitial adInfo) {
        adInfo.setState(InterstitialState.OPENED);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Clicked - INTERSTITIAL CLICKED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdClosed(Interstitial adInfo) {
        adInfo.setState(InterstitialState.CLOSED);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial Closed - INTERSTITIAL CLOSED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
        // Closing the shown ad ends the splash; no other entry is shown.
        startMainActivity();
    }

    @Override
    public void onAdUnavailable(Interstitial adInfo) {
        // A timeout returns the entry to INIT, not FAILED, and the next loaded entry is shown, or
        // MainActivity opens.
        adInfo.setState(InterstitialState.INIT);
        updateInterstitial(adInfo);
        Log.d("SPLASH_ACTIVITY", "On Interstitial OutTime - INTERSTITIAL NOT LOADED IN TIME " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
        showInterstitial();
    }

    /**
     * This screen creates no banner provider, so there is nothing to retry.
     */
    @Override
    public void onBannerFailed() {

    }

    /**
     * Creates a fresh provider for each entry. An unknown network name maps to DUMMY, which no
     * case handles, so that entry is never requested and counts as failed. A second entry for the
     * same network replaces the field, so showing uses the last provider created.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("SPLASH_ACTIVITY", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        switch (adNetwork) {
            case ADMOB:
                adMobLoader = new AdmobAdProvider();
                adMobLoader.listener = this;
                adMobLoader.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppLoader = new StartAppAdProvider();
                startAppLoader.listener = this;
                startAppLoader.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookLoader = new FacebookAdProvider();
                facebookLoader.listener = this;
                facebookLoader.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appNextLoader = new AppnextAdProvider();
                appNextLoader.listener = this;
                appNextLoader.loadInterstitial(this, interstitial);
                break;
            // The state is set directly, without a callback, so showIfNoneLoading sees it when
            // onAdsReady calls it after the loop.
            default:
                interstitial.setState(InterstitialState.FAILED);
        }
    }


    /**
     * Static so other screens can read the last fetched values; blogEntity stays null until a
     * fetch parses successfully.
     */
    static BlogEntity blogEntity;
    static Channels channels;
    static Movies movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Audience Network and StartApp SDKs are set up before any provider is built, and
        // StartApp's own splash ad is turned off.
        AudienceNetworkAds.initialize(this);
        StartAppSDK.init(this, this.getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        // Window features must be requested before setContentView, so these calls come ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadingLayout = findViewById(R.id.relativeLayoutLoading);

        // Both URLs are read encrypted from resources and decrypted with one key. A decrypt or URL
        // error for the channels URL is only printed, while one for the configuration URL opens
        // MainActivity at once.
        AesDecryptor decryptor = new AesDecryptor(this.getResources().getString(R.string.rate_key));
        String encryptedUrl = this.getResources().getString(R.string.canales_url);

        try {
            URL url = new URL(decryptor.decrypt(encryptedUrl));
            // The channels fetch is not awaited; its result only fills the static channels field.
            new FetchChannelsTask().execute(url.toString());

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        encryptedUrl = this.getResources().getString(R.string.server_url);
        try {
            URL url = new URL(decryptor.decrypt(encryptedUrl));
            // With tun0 or ppp0 up, no configuration is fetched and MainActivity is not opened;
            // the screen stays as it is after the toast.
            if(isVpnConnected()){
                Toast.makeText(SplashActivity.this,"There is an internet error connection. Please restart "
                        +"the app.", Toast.LENGTH_LONG).show();
            }
            else{
                try {
                    FetchBlogTask p = new FetchBlogTask();
                    // The task reports back to this activity through onAdsReady.
                    p.callback = this;
                    p.execute(url.toString());
                } catch(Exception e) {
                    e.printStackTrace();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }

            }

        } catch (Exception e1) {
            startMainActivity();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Runs after the configuration is fetched and any cross-promotion is closed. With no
     * configuration, loadInterstitialOrder leaves for MainActivity and the loop sees an empty
     * list. With no entry to load, the user moves on at once.
     */
    @Override
    public void onAdsReady() {
        loadInterstitialOrder(defaultOrder);
        for (Interstitial interstitial : interstitials) {
            loadInterstitial(interstitial);
        }
        showIfNoneLoading();
    }

    /**
     * Fetches the channel list in the background; its result only fills the static channels field,
     * and onPostExecute does nothing with it.
     */
    class FetchChannelsTask extends AsyncTask<String, String, Channels> {

        @Override
        protected Channels doInBackground(String... urls) {
            try {
                org.jsoup.Connection connection = org.jsoup.Jsoup.connect(urls[0]);
                // The request sends query=JavaScript, claims a Chrome user agent, accepts any
                // content type and gives up after 10 seconds.
                connection.data("query", "JavaScript");
                connection.userAgent("Chrome");
                connection.ignoreContentType(true);
                connection.timeout(10000);
                // The JSON payload follows the "#JSON#" marker in the page
                String jsonString = connection.get().text().split("#JSON#")[1];
                Type type = new com.google.gson.reflect.TypeToken<Channels>() {
                }.getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Example: the text "x#JSON#{}#JSON#y" yields "{}", because only the piece between
                // the first and second marker is kept; text with no marker throws in split's index
                // and the task returns null.
                channels = gson.fromJson(jsonString, type);

                return channels;

            } catch (Exception e) {
                Log.e("Configuration", e.getMessage());
                return null;
            }
        }


        @Override
        protected void onPostExecute(Channels result) {
            super.onPostExecute(result);

        }
    }

    /**
     * doInBackground returns at once; a separate thread sleeps delay[0] ms and then runs
     * showInterstitial on the UI thread.
     */
    class SplashDelayTask extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(final Integer... delay) {
            Log.d("SPLASH_ACTIVITY", "Waiting for "+delay[0]+" miliseconds");
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delay[0]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitial();
                        }
                    });
                }
            });
            th.start();
            return null;
        }
    }

    /**
     * Same download and split as FetchChannelsTask, but the result also goes to the static
     * blogEntity and to preferences, and onPostExecute decides whether the cross-promotion comes
     * first.
     */
    class FetchBlogTask extends AsyncTask<String, String, BlogEntity> {

        /**
         * Must be set before execute; onPostExecute calls onAdsReady on it.
         */
        private BlogDownloadCallback callback;

        @Override
        protected BlogEntity doInBackground(String... urls) {
            try {
                org.jsoup.Connection connection = org.jsoup.Jsoup.connect(urls[0]);
                connection.data("query", "JavaScript");
                connection.userAgent("Chrome");
                connection.ignoreContentType(true);
                connection.timeout(10000);
                // The JSON payload follows the "#JSON#" marker in the page
                String jsonString = connection.get().text().split("#JSON#")[1];
                Type type = new com.google.gson.reflect.TypeToken<BlogEntity>() {
                }.getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                blogEntity = gson.fromJson(jsonString, type);
                return blogEntity;

            } catch (Exception e) {
                Log.e("Configuration", e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(final BlogEntity entityInfo) {
            super.onPostExecute(entityInfo);

            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The result is saved even when the fetch failed, so a configuration saved on an
                // earlier run is overwritten.
                PreferenceHelper.saveSetting(SplashActivity.this, "preferences", gson.toJson(entityInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadingLayout.setVisibility(View.VISIBLE);

            // A non-empty package name turns on the cross-promotion, and ad loading then waits for
            // its close button.
            if (entityInfo != null && entityInfo.getCrossPromotionPackage().length() > 0) {

                loadingLayout.setVisibility(View.GONE);

                final LinearLayout closeFrame = findViewById(R.id.frameClose);
                final RelativeLayout crossFrame = findViewById(R.id.frameCrossPromotion);

                ImageView closeButton = findViewById(R.id.closeCrossPromotion);
                Button button = findViewById(R.id.buttonCross);
                final ImageView imageView = findViewById(R.id.imageCross);
                Picasso.get()
                        .load(entityInfo.getCrossPromotionImage())
                        .into(imageView);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try
                        {
                            // The market: scheme needs a store app; if no activity handles it,
                            // startActivity throws and the web listing opens instead.
                            Uri uri = Uri.parse("market://details?id="+entityInfo.getCrossPromotionPackage());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                        catch(Exception e)
                        {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+entityInfo.getCrossPromotionPackage());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing hides the promotion, resets the image to bg_cross and shows the
                        // loading view; only then does interstitial loading start.
                        closeFrame.setVisibility(View.GONE);
                        crossFrame.setVisibility(View.GONE);
                        Picasso.get()
                                .load(R.drawable.bg_cross)
                                .into(imageView);
                        loadingLayout.setVisibility(View.VISIBLE);
                        callback.onAdsReady();

                    }
                });
                closeFrame.setVisibility(View.VISIBLE);
                crossFrame.setVisibility(View.VISIBLE);
            } else {
                // With no promotion, loading starts at once; if no fetch has set blogEntity,
                // onAdsReady opens MainActivity.
                callback.onAdsReady();
            }
        }
    }
    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void startMainActivity(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Keeps the order list at index order, or index 0 when order is past the end, and maps its ids
     * to entries, skipping ids with none. Example: orders [[3,1],[2]] with order 5 gives entries 3
     * then 1. An empty orders array goes to MainActivity; a missing list leaves interstitials empty.
     */
    private void loadInterstitialOrder(int order)
    {
        // Creating a map to search by id
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        // Configuration could not be downloaded
        if (blogEntity == null) {
            startMainActivity();
            return;
        }
        try{
            for (Interstitial interstitial : blogEntity.getInterstitials())
            {
                interstitialsById.put(interstitial.getId(), interstitial);
            }
            int index = order >=  blogEntity.getInterstitialOrders().length ? 0 : order;
            for (int id : blogEntity.getInterstitialOrders()[index]) {
                if (interstitialsById.containsKey(id)) {
                    interstitials.add(interstitialsById.get(id));
                }
            }
        }catch (IndexOutOfBoundsException e){
            // An empty orders array throws ArrayIndexOutOfBoundsException, a subclass of the
            // caught type, so it lands here.
            Log.e("SPLASH_ACTIVITY", "Add at least one interstitialOrder");
            startMainActivity();
        }catch (Exception e){
            // Any other exception keeps the entries added before it.
            e.printStackTrace();
        }
    }
}
