/*
 * Robolectric tests that drive the home screen against the catalogue served through Catalog. Each
 * test first fills the catalogue it needs, then starts the launcher activity through startHome and
 * checks views, started intents and started services after clicking rows. Rows are reached through
 * the RecyclerView's view holders, with waitUntil polling the main looper, because the list and
 * downloads arrive from other threads.
 */
package com.solrovex.maps.addon.gashme

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solrovex.maps.addon.gashme.adapters.ModListAdapter
import com.solrovex.maps.addon.gashme.databinding.ItemModBinding
import com.solrovex.maps.addon.gashme.fragments.FragmentPage
import com.solrovex.maps.addon.gashme.fragments.FragmentPage2
import com.solrovex.maps.addon.gashme.fragments.HomeFragment
import com.solrovex.maps.addon.gashme.fragments.SplashFragment
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.rest.NativeBanner
import com.solrovex.maps.addon.gashme.service.DownloadService
import com.solrovex.maps.addon.gashme.service.ProgressDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Waits until a holder exists for the position, since only laid-out rows have one; the cast to
     * ModHolder fails on an ad row, so callers pass only Mod positions.
     */
    private fun row(home: HomeFragment, position: Int): ItemModBinding {
        waitUntil { home.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return (home.binding.recyclerView.findViewHolderForAdapterPosition(position) as ModListAdapter.ModHolder).binding
    }

    @Test
    fun listsOneRowPerModAndDropsTheLoadingLayout() {
        Catalog.example()
        val (_, home) = startHome()
        // Three rows come from the example catalogue as served, and the loading layout must be
        // hidden once the list is shown.
        assertEquals(3, home.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, home.binding.progressBarLayout.visibility)
        val castle = row(home, 0)
        assertEquals("Stone Castle", castle.itemTitle.text)
        // The download count appears as plain digits with no grouping, as in 1520.
        assertEquals("1520", castle.itemDownloads.text)
        assertEquals("Download", castle.itemDownload.text)
        assertEquals("Dragons", row(home, 1).itemTitle.text)
    }

    @Test
    fun adsOnPutAnAdRowAtEverySixthPlace() {
        // Seven mods with the Add field set to 1; the expected ads sit at indices 0 and 6, so one
        // ad leads the list and the next follows with five mods in between.
        Catalog.mods((1..7).associate { "Mod $it" to listOf("m$it.mcpack") }, "Add" to "1")
        val (_, home) = startHome()
        val list = (home.binding.recyclerView.adapter as ModListAdapter).list
        assertEquals(listOf(0, 6), list.indices.filter { list[it] is NativeBanner })
        // Inserting ads must keep the mods in catalogue order.
        assertEquals((1..7).map { "Mod $it" }, list.filterIsInstance<Mod>().map { it.name })
    }

    @Test
    fun aRowOpensTheModPagesThroughTheDialog() {
        Catalog.mods(mapOf("Alpha" to listOf("a.mcaddon"), "Beta" to listOf("b.mcaddon")))
        val (activity, home) = startHome()
        // Tapping the second mod first shows the in-page dialog; no activity may start until its
        // Done view is pressed.
        row(home, 1).root.performClick()
        assertEquals(View.VISIBLE, home.binding.dialogDone.visibility)
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)
        home.binding.itemDone.performClick()
        assertEquals(View.GONE, home.binding.dialogDone.visibility)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentPage::class.java.name, intent.component!!.className)
        // The captured intent is replayed into a real FragmentPage, checking that its extra
        // carries the tapped Beta mod and that the first child page lands in content_page.
        val page = Robolectric.buildActivity(FragmentPage::class.java, intent).setup().get()
        assertEquals("Beta", page.binding.itemTitle.text)
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_page) is FragmentPage2)
        page.binding.itemBack.performClick()
        // Back with nothing on the fragment back stack finishes the activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun downloadsTheFirstFileThenInstallsIt() {
        Catalog.example()
        val (activity, home) = startHome()
        val dragons = row(home, 1)
        dragons.itemDownload.performClick()
        // The progress overlay appears as soon as the service is asked to start, before any
        // progress arrives.
        assertEquals(View.VISIBLE, home.binding.progressDownload.visibility)
        val service = shadowOf(activity).nextStartedService
        assertEquals(DownloadService::class.java.name, service.component!!.className)
        assertEquals("dragons-textures.mcpack", (service.getSerializableExtra("item") as Attach).name)
        // Robolectric only records started services, so the test creates DownloadService itself
        // and runs it with the recorded intent.
        Robolectric.buildService(DownloadService::class.java, service).create().startCommand(0, 1)
        waitUntil { home.binding.progressDownload.visibility == View.GONE }
        assertEquals("Install", row(home, 1).itemDownload.text)

        row(home, 1).itemDownload.performClick()
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent points at the downloaded file through the provider authority and the
        // mods path, with its extension as MIME type and read access granted to the receiver.
        assertEquals("content://${Catalog.APP}.provider/mods/dragons-textures.mcpack", install.data.toString())
        assertEquals("application/.mcpack", install.type)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Makes Robolectric resolve activities, so the VIEW intent with no handler fails and the
        // app has to show its not-installed dialog instead.
        shadowOf(activity.application).checkActivities(true)
        row(home, 1).itemDownload.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("not installed"))
    }

    @Test
    fun onlyTheFinishedBroadcastOfTheRowsFileEndsTheDownload() {
        Catalog.example()
        val (activity, home) = startHome()
        row(home, 0).itemDownload.performClick()
        val castle = (home.binding.recyclerView.adapter as ModListAdapter).list[0] as Mod
        // Sends one progress broadcast and idles the main looper, so the receiver has handled it
        // before the next assertion.
        fun send(id: String, progress: Int) {
            activity.sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload().also {
                it.id = id
                it.progress = progress
            }))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Neither 99 percent for the row's file nor 100 percent for another file's id may close
        // the overlay or mark the file as downloaded.
        send("castle.mcaddon", 99)
        send("castle.mcpack", 100)
        assertEquals(View.VISIBLE, home.binding.progressDownload.visibility)
        assertFalse(castle.files[0].download)
        send("castle.mcaddon", 100)
        assertEquals(View.GONE, home.binding.progressDownload.visibility)
        assertTrue(castle.files[0].download)
        row(home, 1).itemDownload.performClick()
        // A failed report for the Dragons file must hide the overlay as well.
        activity.sendBroadcast(Intent("message_progress").putExtra("item", ProgressDownload().also {
            it.id = "dragons-textures.mcpack"
            it.failed = true
        }))
        waitUntil { home.binding.progressDownload.visibility == View.GONE }
        // Removing the fragment must also unregister its message_progress receiver.
        activity.supportFragmentManager.beginTransaction().remove(home).commitNow()
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.intentFilter.hasAction("message_progress") })
    }

    @Test
    fun aFailedListShowsAnErrorThatRetries() {
        Catalog.example()
        // Moving the app's folder out of the catalogue makes the first list request fail.
        val hidden = File(Catalog.root, "hidden")
        Catalog.app.renameTo(hidden)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
        waitUntil { splash.binding.buttonNext.visibility == View.VISIBLE }
        splash.binding.buttonNext.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val home = activity.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        assertEquals(View.GONE, home.binding.progressBarLayout.visibility)
        // The folder is put back before the dialog's positive button is pressed, so the retry
        // loads the full list of three rows.
        hidden.renameTo(Catalog.app)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { home.binding.recyclerView.adapter != null }
        assertEquals(3, home.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, home.binding.progressBarLayout.visibility)
    }
}
