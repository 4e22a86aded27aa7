/*
 * Wrapper for the mapped channel list; getChannels gives null when the JSON has no channels.
 */
package com.ellanix.tdtonline.panel;

import java.util.List;

/**
 * The channel list page's object.
 */
public class Channels {
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }
}
