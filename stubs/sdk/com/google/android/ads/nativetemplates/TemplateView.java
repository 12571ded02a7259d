// Stand-in for the AdMob native ad template view: it holds the ad it is given and draws nothing of it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;
    private Partner partner;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd, Partner partner) {
        this.nativeAd = nativeAd;
        this.partner = partner;
    }
}
