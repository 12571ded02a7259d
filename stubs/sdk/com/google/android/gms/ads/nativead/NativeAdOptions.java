// Stand-in for the AdMob SDK: native ad options, which carry nothing here.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
