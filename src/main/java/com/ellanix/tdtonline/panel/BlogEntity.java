/*
 * Holds the remote configuration as plain fields read through getters, with no setters, so it is
 * filled by JSON mapping, as the tests do with Gson. A key missing from the JSON keeps the field's
 * initial value. An explicit null overwrites it with null, so callers cannot count on non-null
 * getters.
 */
package com.ellanix.tdtonline.panel;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote configuration. A new instance is the empty configuration: no interstitials, no
 * order lists, no banner, no cross-promotion and no player URLs.
 */
public class BlogEntity {
    private List<Interstitial> interstitials = new ArrayList<>();
    /**
     * Each inner array lists Interstitial ids in the order they are tried.
     */
    private int[][] interstitialOrders = new int[0][];
    private String bannerNetwork = "";
    private String bannerPlacementId = "";
    private String crossPromotionPackage = "";
    private String crossPromotionImage = "";
    private String playerUrls = "";

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    public int[][] getInterstitialOrders() {
        return interstitialOrders;
    }

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getBannerPlacementId() {
        return bannerPlacementId;
    }

    public String getCrossPromotionPackage() {
        return crossPromotionPackage;
    }

    public String getCrossPromotionImage() {
        return crossPromotionImage;
    }

    /**
     * Comma-separated player URLs.
     */
    public String getPlayerUrls() {
        return playerUrls;
    }
}
