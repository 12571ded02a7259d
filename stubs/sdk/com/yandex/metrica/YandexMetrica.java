// Stand-in for the analytics SDK (not usable here: it talks to outside hosts): logs each event instead of sending it.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "Metrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated");
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity tracking on");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
