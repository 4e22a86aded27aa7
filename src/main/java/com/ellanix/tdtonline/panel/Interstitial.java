/*
 * An ad slot mapped from JSON with id, network and adUnitId, plus a mutable state. The state
 * starts at INIT and is moved through InterstitialState by setState as the ad loads, shows and
 * closes.
 */
package com.ellanix.tdtonline.panel;

/**
 * One configured interstitial: network is an AdNetwork name.
 */
public class Interstitial {
    private int id;
    private String network;
    private String adUnitId;
    private InterstitialState state = InterstitialState.INIT;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public InterstitialState getState() {
        return state;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }
}
