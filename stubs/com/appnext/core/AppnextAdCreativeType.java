// Stand-in for the Appnext SDK (ad services are not reached here): the kind of a loaded ad.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
