/*
 * Base for ad-supported screens that show interstitials and a banner. A subclass calls
 * initActivity in place of super.onCreate. That call reads the saved configuration into
 * blogEntity, picks one interstitial order list and starts a load for each of its entries.
 * Provider callbacks to this listener rewrite each entry's state in the shared interstitials list,
 * and an entry that reaches SHOWED is loaded again. showLoadedInterstitial shows the first LOADED
 * entry in list order, and hasLoadedInterstitial reports whether one exists. showBanner adds one
 * banner view to bannerContainer, so the subclass must set that field before calling it.
 */
package com.ellanix.tdtonline;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import android.support.v7.app.AppCompatActivity;

import com.ellanix.tdtonline.ads.AdNetwork;
import com.ellanix.tdtonline.ads.AdProvider;
import com.ellanix.tdtonline.ads.AdProviderListener;
import com.ellanix.tdtonline.ads.AdmobAdProvider;
import com.ellanix.tdtonline.ads.AppnextAdProvider;
import com.ellanix.tdtonline.ads.FacebookAdProvider;
import com.ellanix.tdtonline.ads.StartAppAdProvider;
import com.ellanix.tdtonline.panel.BlogEntity;
import com.ellanix.tdtonline.panel.Interstitial;
import com.ellanix.tdtonline.panel.InterstitialState;
import com.ellanix.tdtonline.storage.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InterstitialActivity extends AppCompatActivity implements AdProviderListener {
    /**
     * Entries of the chosen order list, in show order; rebuilt by loadInterstitialOrder and
     * updated by every callback.
     */
    private List<Interstitial> interstitials;

    /**
     * Every configured entry keyed by id, used only to turn the order list's ids into entries.
     */
    private Map<Integer, Interstitial> interstitialsById;

    /**
     * One provider per network; loadInterstitial replaces the field on each load, so a show goes
     * through the most recent provider for that network.
     */
    protected AdProvider adMobInterstitialLoader;
    protected AdProvider facebookInterstitialLoader;
    protected AdProvider startAppInterstitialLoader;
    protected AdProvider appNextInterstitialLoader;

    protected RelativeLayout bannerContainer;


    /**
     * Set by showBanner for whichever network it places.
     */
    protected AdProvider adMobBannerLoader;
    protected AdProvider appNextBannerLoader;
    protected AdProvider facebookBannerLoader;
    protected AdProvider startAppBannerLoader;

    protected BlogEntity blogEntity;
    /**
     * True until the first banner failure, so onBannerFailed retries at most once, and only on the
     * first failure.
     */
    private boolean firstLoad = true;

    /**
     * The entry must already be in the list: indexOf gives -1 otherwise, and set(-1, ...) throws.
     */
    private void updateInterstitial(Interstitial adInfo) {
        int index = interstitials.indexOf(adInfo);
        interstitials.set(index, adInfo);
        // An entry that was just shown is requested again right away, so a later show need not
        // wait for a fresh load.
        if(adInfo.getState().equals(InterstitialState.SHOWED)){
            loadInterstitial(adInfo);
        }
    }


    /**
     * Calls super.onCreate itself, so subclasses call this in place of super.onCreate. It reads
     * the configuration saved by SplashActivity. If parsing throws, or gives null (SplashActivity
     * saves "null" when the configuration could not be fetched), an empty BlogEntity is used.
     * order selects this screen's interstitial order list.
     */
    protected void initActivity(Bundle savedInstanceState, int contentViewId, int order){
        super.onCreate(savedInstanceState);
        setContentView(contentViewId);

        final Type type = new com.google.gson.reflect.TypeToken<BlogEntity>() {}.getType();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            blogEntity = gson.fromJson(
                    PreferenceHelper.loadSetting(this, "preferences"),
                    type);
        } catch (Exception e1) {
            blogEntity = new BlogEntity();
        }
        if (blogEntity == null) {
            blogEntity = new BlogEntity();
        }

        // Every entry of the chosen list is requested, not just the first, so several can be
        // LOADED by the time a show is wanted.
        loadInterstitialOrder(order);
        for (Interstitial interstitial : interstitials) {
            loadInterstitial(interstitial);
        }
    }

    @Override
    public void onAdFailed(Interstitial adInfo) {
        // FAILED is never retried here, because updateInterstitial reloads only SHOWED entries.
        adInfo.setState(InterstitialState.FAILED);
        updateInterstitial(adInfo);
        Log.d("On Interstitial Failed", "INTERSTITIAL FAILED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdClicked(Interstitial adInfo) {
        // A clicked entry is no longer LOADED, so neither showLoadedInterstitial nor
        // hasLoadedInterstitial picks it, and it is not reloaded.
        adInfo.setState(InterstitialState.OPENED);
        updateInterstitial(adInfo);
        Log.d("On Interstitial Clicked", "INTERSTITIAL CLICKED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdDisplayed(Interstitial adInfo) {
        // Setting SHOWED before updateInterstitial is what triggers the reload there.
        adInfo.setState(InterstitialState.SHOWED);
        updateInterstitial(adInfo);
        Log.d("On Interstitial Showed", "INTERSTITIAL SHOWED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdLoaded(Interstitial adInfo) {
        // LOADED is the only state that showLoadedInterstitial and hasLoadedInterstitial look for.
        adInfo.setState(InterstitialState.LOADED);
        updateInterstitial(adInfo);
        Log.d("On Interstitial Loaded", "INTERSTITIAL LOADED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    @Override
    public void onAdClosed(Interstitial adInfo) {
        // Only SHOWED triggers a reload, so CLOSED by itself starts nothing.
        adInfo.setState(InterstitialState.CLOSED);
        updateInterstitial(adInfo);
        Log.d("On Interstitial Closed", "INTERSTITIAL CLOSED " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    /**
     * Names that match no AdNetwork constant become DUMMY, which no case handles, so nothing is
     * requested and the entry keeps its state. Each call builds a new provider with this activity
     * as listener and stores it in that network's field.
     */
    protected void loadInterstitial(Interstitial interstitial) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(interstitial.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        Log.d("LOADING INTERSTITIAL", "Loading " + interstitial.getNetwork() + " - " + interstitial.getState().getLabel());
        switch (adNetwork) {
            case ADMOB:
                adMobInterstitialLoader = new AdmobAdProvider();
                adMobInterstitialLoader.listener = this;
                adMobInterstitialLoader.loadInterstitial(this, interstitial);
                break;
            case STARTAPP:
                startAppInterstitialLoader = new StartAppAdProvider();
                startAppInterstitialLoader.listener = this;
                startAppInterstitialLoader.loadInterstitial(this, interstitial);
                break;
            case FACEBOOK:
                facebookInterstitialLoader = new FacebookAdProvider();
                facebookInterstitialLoader.listener = this;
                facebookInterstitialLoader.loadInterstitial(this, interstitial);
                break;
            case APPNEXT:
                appNextInterstitialLoader = new AppnextAdProvider();
                appNextInterstitialLoader.listener = this;
                appNextInterstitialLoader.loadInterstitial(this, interstitial);
                break;
        }
    }

    /**
     * Shows only the first LOADED entry and returns; with none loaded it does nothing. Example:
     * states [FAILED, LOADED, LOADED] show the second entry and leave the third LOADED for a later
     * call.
     */
    protected void showLoadedInterstitial() {
        for (Interstitial adInfo : interstitials) {
            if (adInfo.getState().equals(InterstitialState.LOADED)) {
                switch (AdNetwork.valueOf(adInfo.getNetwork())) {
                    case ADMOB:
                        adMobInterstitialLoader.showInterstitial(adInfo);
                        break;
                    case STARTAPP:
                        startAppInterstitialLoader.showInterstitial(adInfo);
                        break;
                    case FACEBOOK:
                        facebookInterstitialLoader.showInterstitial(adInfo);
                        break;
                    case APPNEXT:
                        appNextInterstitialLoader.showInterstitial(adInfo);
                        break;
                }
                return;
            }
        }
    }

    /**
     * Uses the same LOADED test as showLoadedInterstitial, so true means that a call to it now
     * would find an entry to show.
     */
    protected boolean hasLoadedInterstitial() {
        for (Interstitial adInfo : interstitials) {
            if (adInfo.getState().equals(InterstitialState.LOADED)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same selection as in SplashActivity: order past the end falls back to index 0 and ids with
     * no entry are skipped. An empty orders array only logs here and leaves interstitials empty,
     * as does a missing list.
     */
    private void loadInterstitialOrder(int order)
    {
        // Both collections are rebuilt, so the states of any earlier selection are dropped.
        interstitialsById = new HashMap<>();
        interstitials = new ArrayList<>();
        try{
            for (Interstitial interstitial : blogEntity.getInterstitials())
            {
                interstitialsById.put(interstitial.getId(), interstitial);
            }
            // Example: with two order lists, order 1 keeps index 1, while order 2 falls back to
            // index 0.
            int index = order >=  blogEntity.getInterstitialOrders().length ? 0 : order;
            for (int id : blogEntity.getInterstitialOrders()[index]) {
                if (interstitialsById.containsKey(id)) {
                    interstitials.add(interstitialsById.get(id));
                }
            }
        }catch (IndexOutOfBoundsException e){
            Log.e("ACTIVITY", "Add at least one interstitialOrder");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The retry uses the configured banner network and placement; firstLoad goes false after the
     * first failure whether or not the retry ran.
     */
    @Override
    public void onBannerFailed() {
        if(firstLoad) {
            showBanner(blogEntity.getBannerNetwork(), blogEntity.getBannerPlacementId());
        }
        firstLoad = false;
    }

    @Override
    public void onAdUnavailable(Interstitial adInfo) {
        // A timeout puts the entry back to INIT, which updateInterstitial does not reload, so
        // nothing here requests it again.
        adInfo.setState(InterstitialState.INIT);
        updateInterstitial(adInfo);
        Log.d("On Interstitial OutTime", "INTERSTITIAL NOT LOADED IN TIME " + adInfo.getNetwork() + " - " + adInfo.getState().getLabel());
    }

    /**
     * Unknown network names map to DUMMY and add no view. Each branch builds a new provider with
     * this activity as listener and adds its view to bannerContainer; only the AdMob branch builds
     * and sends an ad request itself.
     */
    protected void showBanner(String network, String placementID){
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(network);
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        switch(adNetwork){
            case ADMOB:
                adMobBannerLoader = new AdmobAdProvider();
                adMobBannerLoader.listener = this;
                com.google.android.gms.ads.BaseAdView adView = (com.google.android.gms.ads.BaseAdView) adMobBannerLoader.createBannerView(this, placementID);
                com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
                adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
                adView.loadAd(adRequest.build());
                bannerContainer.addView(adView);
                break;
            case STARTAPP:
                startAppBannerLoader = new StartAppAdProvider();
                startAppBannerLoader.listener = this;
                bannerContainer.addView(startAppBannerLoader.createBannerView(this, placementID));
                break;
            case FACEBOOK:
                facebookBannerLoader = new FacebookAdProvider();
                facebookBannerLoader.listener = this;
                bannerContainer.addView(facebookBannerLoader.createBannerView(this, placementID));
                break;
            case APPNEXT:
                appNextBannerLoader = new AppnextAdProvider();
                appNextBannerLoader.listener = this;
                bannerContainer.addView(appNextBannerLoader.createBannerView(this, placementID));
                break;
        }
    }
}
