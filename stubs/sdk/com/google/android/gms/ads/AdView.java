// Stand-in for the AdMob SDK: a banner view; its load gets no fill, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(adUnitId, error -> { });
    }
}
