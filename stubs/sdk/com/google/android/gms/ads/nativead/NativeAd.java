// Stand-in for the AdMob SDK: a native ad, which the no-fill stand-in never hands out.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
