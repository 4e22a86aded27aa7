/*
 * Lifecycle states of an Interstitial; each label equals the constant's own name, so getLabel
 * gives the same text as name().
 */
package com.ellanix.tdtonline.panel;

public enum InterstitialState {
    INIT("INIT"),
    LOADED("LOADED"),
    FAILED("FAILED"),
    SHOWED("SHOWED"),
    OPENED("OPENED"),
    CLOSED("CLOSED");

    private final String label;

    InterstitialState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
