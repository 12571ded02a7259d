/*
 * Serves as the Hilt application class: at startup it creates the app-open ad manager and
 * activates analytics. Its companion object holds process-wide ad state and helpers, namely the ad
 * unit ids, shared flags, a partner list and one interstitial slot. loadInter fills that slot, and
 * showInter uses it up and starts a reload. getAds loads one native ad and reports the result
 * through a listener, passing nulls on failure. getAdSize turns a pixel width into dp for an
 * inline adaptive banner.
 */
package com.solrovex.maps.addon.gashme

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.android.ads.nativetemplates.Partner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.rest.App
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ApplicationApp : Hilt_ApplicationApp() {
    override fun onCreate() {
        super.onCreate()

        // Creating the manager registers its callbacks, so it is done in onCreate before any
        // activity starts. Keeping it in the companion ties its lifetime to the process.
        appOpenManager = AppOpenManager(this)
        // Creating an extended library configuration.
        val config =
            YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)

    }

    companion object {
        var dialogs = true
        var appOpenManager: AppOpenManager? = null
        /**
         * When this is null or empty, getRandomPartner returns null.
         */
        var partnersList: ArrayList<Partner>? = null
        var add: Boolean = false

        /**
         * These are vars, so they can be replaced at runtime. Each load reads the current value:
         * open is read by AppOpenManager.fetchAd and inter_1 by loadInter.
         */
        var banner = "ca-app-pub-3940256099942544/6300978111"
        var open = "ca-app-pub-3940256099942544/3419835294"
        var inter_1 = "ca-app-pub-3940256099942544/1033173712"
        var inter_2 = "ca-app-pub-3940256099942544/1033173712"
        var nativ_Spl = "ca-app-pub-3940256099942544/2247696110"
        var nativ_Spis = "ca-app-pub-3940256099942544/2247696110"
        var nativ_Dialog_1 = "ca-app-pub-3940256099942544/2247696110"
        var nativ_Dialog_2 = "ca-app-pub-3940256099942544/2247696110"
        var nativ_Opis = "ca-app-pub-3940256099942544/2247696110"
        var nativ_All = "ca-app-pub-3940256099942544/2247696110"

        /**
         * The only interstitial slot. It is written by loadInter's callbacks and cleared by the
         * callbacks set in showInter.
         */
        private var mInterstitialAd: InterstitialAd? = null

        /**
         * adWidth is a width in pixels, and it is converted to dp using the display's density.
         */
        fun getAdSize(context: Context, adWidth: Int, windowManager: WindowManager): AdSize {

            // The screen density converts the pixel width to dp.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = adWidth.toFloat()

            // For example, 1080 px at density 2.625 gives 411.43, which toInt truncates to 411 dp.
            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getInlineAdaptiveBannerAdSize(adWidth, 200)
        }

        fun getRandomPartner(): Partner? {
            // takeIf turns an empty list into null, so random() is never called on an empty list,
            // where it would throw NoSuchElementException.
            return partnersList?.takeIf { it.isNotEmpty() }?.random()
        }

        fun getAds(
            context: Context,
            id: String,
            listener: (nativeAd: NativeAd?, partner: Partner?) -> Unit
        ) {

            // The listener receives a loaded native ad with a null partner, or two nulls when the
            // load fails. It never receives a partner from this function.
            val adLoader = AdLoader.Builder(context, id).forNativeAd { ad: NativeAd ->
                listener.invoke(ad, null)
            }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        listener.invoke(null, null)
                    }
                })
                .build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }

        /**
         * The listener gets false when no interstitial is loaded or it fails to show. A shown
         * interstitial is used once: the slot is cleared and a replacement load starts at once.
         */
        fun showInter(context: Activity, listener: (Boolean) -> Unit) {
            Log.e("tr", "inter $mInterstitialAd")
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            // The slot is cleared as soon as the ad appears, not when it is
                            // dismissed. The caller gets true and the reload starts while the ad
                            // is still on screen.
                            mInterstitialAd = null
                            listener.invoke(true)
                            loadInter(context) {

                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            mInterstitialAd = null
                            loadInter(context) {

                            }
                            Log.e("tr", "onAdFailedToShowFullScreenContent ${adError.message} - ${adError.code}")
                            listener.invoke(false)
                        }

                        // Dismissal does nothing here, because the caller's listener already ran
                        // when the ad was shown.
                        override fun onAdDismissedFullScreenContent() {

                        }
                    }
                // The callback is assigned before show so every event from this show reaches it.
                mInterstitialAd?.show(context)
            } else {
                listener.invoke(false)
            }

        }

        /**
         * Always loads inter_1 into the shared slot, replacing any ad already there. A failed load
         * leaves the slot empty.
         */
        fun loadInter(context: Context, listener: ((Boolean) -> Unit)?) {
            val adRequest = AdRequest.Builder().build()
            // Each call starts its own load. When two loads are in progress, the last result to
            // arrive decides the slot, since a failure writes null and a success writes the ad.
            InterstitialAd.load(context, inter_1, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    listener?.invoke(false)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    listener?.invoke(true)
                }
            })
        }
        val listApp: ArrayList<App> = arrayListOf()
    }
}
