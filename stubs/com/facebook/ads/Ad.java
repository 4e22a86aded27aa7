// Stand-in for the Facebook Audience Network SDK (ad services are not reached here): an ad.
package com.facebook.ads;

public interface Ad {
}
