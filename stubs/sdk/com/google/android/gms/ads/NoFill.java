// Stand-in for the AdMob SDK's ad service: every load answers "no fill", on the main thread, as the SDK calls back.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class NoFill {
    private NoFill() {
    }

    public static void answer(String adUnitId, Consumer<LoadAdError> callback) {
        Log.i("Ads", "no fill for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() ->
                callback.accept(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
