/*
 * An immutable pair of a title and a stream URL, fixed in the constructor; Serializable so an
 * Intent can carry it to another activity.
 */
package com.ellanix.tdtonline.panel;

import java.io.Serializable;

/**
 * What VideoPlayActivity plays; it travels as the "clase" extra.
 */
public class Movie implements Serializable {
    private final String title;
    private final String url;

    public Movie(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
