/*
 * Shows a full-screen app-open ad each time the whole app returns to the foreground, and keeps one
 * loaded ad ready for the next return. The constructor registers for two kinds of events: activity
 * callbacks keep track of the activity that can host the ad, and the process lifecycle triggers
 * showAdIfAvailable on ON_START. showAdIfAvailable either shows the held ad or starts a load that
 * fills the slot for a later start. After a dismissal or a failed show, the ad's callback empties
 * the slot and starts a new load, so the cycle continues.
 */
package com.solrovex.maps.addon.gashme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenManager(myApplication: ApplicationApp) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private val LOG_TAG = "AppOpenManager"
    /**
     * Holds at most one loaded ad, and null means there is nothing to show. isAdAvailable tests
     * only this slot.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var myApplication: ApplicationApp
    var currentActivity: Activity? = null
    /**
     * Set only once the ad is actually on screen and cleared on dismissal. A show that fails never
     * sets it.
     */
    var isShowingAd = false


    init {
        this.myApplication = myApplication
        // Both registrations are needed. The activity callbacks keep currentActivity current, and
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes back to the
        // foreground, not on every switch between activities.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Start and resume both record the activity, so the latest foreground activity becomes the
        // ad's host.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }


    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }


    fun fetchAd() {

        // Each call makes a new callback. A successful load only fills the slot, and a failed load
        // just logs, leaving the slot unchanged.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("tr", "error up")
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
            }

        }

        val request: AdRequest = getAdRequest()

        loadCallback?.let {

            // The ad is requested in portrait orientation using the unit id held in
            // ApplicationApp.open.
            AppOpenAd.load(
                myApplication,
                ApplicationApp.open,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                it
            )
        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    fun showAdIfAvailable() {
        Log.e("tr", "show Ad $currentActivity")
        // On the first ON_START after launch the slot is still empty, so the else branch only
        // loads. An ad appears at the next foreground start.
        if (!isShowingAd && isAdAvailable()) {

            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // An ad that failed to show is not tried again: a new one is loaded.
                        appOpenAd = null
                        fetchAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            // The callback is attached before show so that the showed, dismissed and failed events
            // reach it.
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd?.show(currentActivity!!)
        } else {
            fetchAd()
        }

    }
}
