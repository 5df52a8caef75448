/*
 * Ad stand-in for Google Mobile Ads: the banner size, which the stand-in banner never fills.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
