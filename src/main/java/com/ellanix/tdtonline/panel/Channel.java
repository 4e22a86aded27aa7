/*
 * A channel entry mapped from JSON; logo defaults to "" when its key is absent, while name and url
 * stay null.
 */
package com.ellanix.tdtonline.panel;

/**
 * A channel: logo is an image URL, "" for none; url is the address of its stream.
 */
public class Channel {
    private String name;
    private String logo = "";
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
