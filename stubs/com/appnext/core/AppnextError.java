// Stand-in for the Appnext SDK: why an ad failed.
package com.appnext.core;

public class AppnextError {
    final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
