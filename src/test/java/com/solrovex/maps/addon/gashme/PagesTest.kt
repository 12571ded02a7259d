/*
 * Drives the mod page activity, FragmentPage, under Robolectric and checks the fragments it puts
 * into R.id.content_page: FragmentPage2 with the text and image pager, FragmentPage3 with the file
 * list, FragmentPage4 with files already on the device, and FragmentPage5 with install and the
 * rate dialog. Each test first sets up the catalogue, and open() then starts the activity on one
 * fetched mod. show() jumps straight to a page, tap() clicks a list row, and looper idling runs
 * what the pages post or delay.
 */
package com.solrovex.maps.addon.gashme

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.solrovex.maps.addon.gashme.adapters.DownloadDoneListAdapter
import com.solrovex.maps.addon.gashme.adapters.DownloadListAdapter
import com.solrovex.maps.addon.gashme.fragments.FragmentPage
import com.solrovex.maps.addon.gashme.fragments.FragmentPage2
import com.solrovex.maps.addon.gashme.fragments.FragmentPage3
import com.solrovex.maps.addon.gashme.fragments.FragmentPage4
import com.solrovex.maps.addon.gashme.fragments.FragmentPage5
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.rest.RestApi
import com.solrovex.maps.addon.gashme.service.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** An interstitial as if one had loaded, that then fails to show; the ad stand-in never fills one. */
class FailingInterstitial : InterstitialAd() {
    /**
     * The page sets this before show(); show() reads it with !!, so showing before it is set
     * throws.
     */
    var callback: FullScreenContentCallback? = null
    override fun getFullScreenContentCallback() = callback
    override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    /**
     * Fails inside show() itself, so the page's failure path has run by the time performClick()
     * returns.
     */
    override fun show(activity: Activity) = callback!!.onAdFailedToShowFullScreenContent(AdError(0, "Show failed."))
}

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * A getter, so each use shadows the current main looper; idleFor() moves the clock forward and
     * runs the tasks that come due.
     */
    private val looper get() = shadowOf(android.os.Looper.getMainLooper())

    /** The page activity opened with the catalogue's mod at this place, as home opens it. */
    private fun open(index: Int): Pair<FragmentPage, Mod> {
        // A real call through RestApi, so the catalogue must be set up first; data[index] throws
        // when the list is too short.
        val mod = RestApi.create().getMods(Catalog.APP).execute().body()!!.data[index]
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentPage::class.java).putExtra("item", mod)
        return Robolectric.buildActivity(FragmentPage::class.java, intent).setup().get() to mod
    }

    /**
     * Null when content_page is empty; callers cast, so an unexpected page fails with a
     * ClassCastException.
     */
    private fun FragmentPage.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.content_page)

    private fun FragmentPage.show(fragment: Fragment) {
        // commitNow() applies the swap before returning, and the idle then runs what the new
        // fragment posted while starting.
        supportFragmentManager.beginTransaction().replace(R.id.content_page, fragment).commitNow()
        looper.idle()
    }

    private fun RecyclerView.tap(position: Int) {
        // A row has no holder until the RecyclerView lays it out, so the wait must come before the
        // click.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun descriptionPageTurnsImagesAndOpensTheFiles() {
        Catalog.example()
        val (activity, _) = open(1)
        val page = activity.page() as FragmentPage2
        assertEquals(activity.getString(R.string.app_hint), page.binding.itemDescription.text)
        assertEquals(View.GONE, page.binding.itemBanner.visibility)
        // Mod 1 has two images, so the pager starts on 1, moves to 0 after 3 seconds and wraps
        // back to 1 after 3 more.
        assertEquals(1, page.imagePosition)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(0, page.imagePosition)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, page.imagePosition)
        // No dialog comes between here: the click goes straight to FragmentPage3, and itemBack
        // brings FragmentPage2 back.
        page.binding.itemText.performClick()
        looper.idle()
        assertTrue(activity.page() is FragmentPage3)
        activity.binding.itemBack.performClick()
        looper.idle()
        assertTrue(activity.page() is FragmentPage2)
    }

    @Test
    fun adsOnShowABannerAndTheDialogFirst() {
        Catalog.example()
        // Turns ads on before the activity starts, so the page adds a banner and puts a dialog
        // before the file list.
        ApplicationApp.add = true
        val (activity, _) = open(0)
        val page = activity.page() as FragmentPage2
        // Idling runs the posted no-fill answer; itemBanner still holds its one banner view and
        // stays visible.
        looper.idle()
        assertEquals(View.VISIBLE, page.binding.itemBanner.visibility)
        assertEquals(1, page.binding.itemBanner.childCount)
        // With ads on, the first click only opens dialogDone and the page stays on FragmentPage2;
        // itemDone then moves on.
        page.binding.itemText.performClick()
        assertEquals(View.VISIBLE, page.binding.dialogDone.visibility)
        assertTrue(activity.page() is FragmentPage2)
        page.binding.itemDone.performClick()
        looper.idle()
        assertTrue(activity.page() is FragmentPage3)
    }

    @Test
    fun downloadPageListsTheFilesAndDownloadsTheTappedOne() {
        Catalog.example()
        val (activity, mod) = open(1)
        activity.show(FragmentPage3())
        val page = activity.page() as FragmentPage3
        // The list keeps the catalogue's file order, so row 1 is dragons.mcaddon.
        assertEquals(2, page.binding.recyclerViewImages.adapter!!.itemCount)
        val files = (page.binding.recyclerViewDownload.adapter as DownloadListAdapter).list
        assertEquals(listOf("dragons-textures.mcpack", "dragons.mcaddon"), files.map { it.name })
        page.binding.recyclerViewDownload.tap(1)
        assertEquals(View.VISIBLE, page.binding.dialogDone.visibility)
        assertEquals(mod.name, page.binding.itemTitleDialog.text)
        // Sets ApplicationApp's private static interstitial by reflection, so itemDone takes the
        // path where the ad fails to show and the download still starts.
        ApplicationApp::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.set(null, FailingInterstitial())
        page.binding.itemDone.performClick()
        assertEquals(View.GONE, page.binding.dialogDone.visibility)
        // Robolectric only records startService; the two reads check that exactly one service was
        // started.
        val service = shadowOf(activity).nextStartedService
        assertNull(shadowOf(activity).nextStartedService)
        assertEquals("dragons.mcaddon", (service.getSerializableExtra("item") as com.solrovex.maps.addon.gashme.rest.Attach).name)
        // Runs the recorded intent through a real DownloadService, with no flags and start id 1.
        Robolectric.buildService(DownloadService::class.java, service).create().startCommand(0, 1)
        // The page moves to FragmentPage4 once the download ends, and by then its message_progress
        // receiver is gone.
        waitUntil { activity.page() is FragmentPage4 }
        assertTrue(FileUtil.getFile(activity, "dragons.mcaddon").exists())
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.intentFilter.hasAction("message_progress") })
    }

    @Test
    fun downloadedPageListsOnlyTheFilesOnTheDevice() {
        Catalog.example()
        val (activity, _) = open(1)
        // Only the second file is on the device, so one row is listed and the mod's download flags
        // read false, true in file order.
        FileUtil.getFile(activity, "dragons.mcaddon").writeText("pack")
        activity.show(FragmentPage4())
        val page = activity.page() as FragmentPage4
        val shown = (page.binding.recyclerViewDownload.adapter as DownloadDoneListAdapter).list
        assertEquals(listOf("dragons.mcaddon"), shown.map { it.name })
        assertEquals(listOf(false, true), activity.viewModel.selectMod!!.files.map { it.download })

        page.binding.recyclerViewDownload.tap(0)
        assertEquals(View.VISIBLE, page.binding.dialogDone.visibility)
        page.binding.itemMore.performClick()
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(activity).nextStartedActivity.dataString)

        page.binding.recyclerViewDownload.tap(0)
        page.binding.itemGo.performClick()
        looper.idle()
        assertTrue(activity.page() is FragmentPage5)
        assertEquals("dragons.mcaddon", activity.viewModel.selectDownload!!.name)
    }

    @Test
    fun installPageInstallsTheFileAndGoesBackToMain() {
        Catalog.example()
        val (activity, mod) = open(0)
        // Sets what FragmentPage4 would have chosen; castle.mcaddon is file 0 of mod 0 and is
        // written to the device first.
        activity.viewModel.selectDownload = mod.files[0]
        FileUtil.getFile(activity, "castle.mcaddon").writeText("pack")
        activity.show(FragmentPage5())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        val page = activity.page() as FragmentPage5
        assertEquals(1, page.imagePosition)
        page.binding.itemInstall.performClick()
        // The install intent carries a content URI under the authority Catalog.APP + ".provider",
        // and its type is "application/" plus the extension with its dot.
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals("content://${Catalog.APP}.provider/mods/castle.mcaddon", install.dataString)
        assertEquals("application/.mcaddon", install.type)
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, so
        // the second click takes the failure path and shows the "not installed" dialog.
        shadowOf(activity.application).checkActivities(true)
        page.binding.itemInstall.performClick()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("not installed"))
        page.binding.itemToMain.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateDialogShowsUntilARatingOfFour() {
        Catalog.mods(mapOf("Alpha" to listOf("a.mcaddon"), "Beta" to listOf("b.mcpack")))
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val (activity, _) = open(1)
        // Opens FragmentPage5, which shows the rate dialog, then sets the stars and clicks rateNo;
        // the dialog closes whatever the rating.
        fun rate(stars: Float) {
            activity.show(FragmentPage5())
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.findViewById<RatingBar>(R.id.rating_bar)!!.rating = stars
            dialog.findViewById<View>(R.id.rateNo)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        // 3 stars keeps show_rate_key true and opens nothing; 4 stars stores false and opens the
        // store through a market: URI.
        rate(3f)
        assertTrue(prefs.getBoolean("show_rate_key", true))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        rate(4f)
        assertFalse(prefs.getBoolean("show_rate_key", true))
        assertEquals("market://details?id=${Catalog.APP}", shadowOf(activity).nextStartedActivity.dataString)
        // With the key false, opening FragmentPage5 again shows no new dialog, so the latest
        // dialog is still the old one.
        val shown = ShadowDialog.getLatestDialog()
        activity.show(FragmentPage5())
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        assertNotNull(activity.page())

        // Without a store app the same page opens on the web.
        prefs.edit().clear().commit()
        val web = "https://play.google.com/store/apps/details?id=${Catalog.APP}"
        // Only the web URL gets a resolving activity, so the market intent throws under
        // checkActivities(true).
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "web"; name = "Web" } })
        rate(5f)
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }
}
