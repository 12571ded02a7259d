// Stand-in for the AdMob SDK: a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }
}
