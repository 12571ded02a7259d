// Stand-in for the AdMob SDK: the listener of an ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
