/*
 * Starts MainActivity, whose R.id.container first holds SplashFragment, and checks how the fields
 * fetched from the catalogue set ApplicationApp's ad switch and ad unit ids, and when the app
 * reaches HomeFragment.
 */
package com.solrovex.maps.addon.gashme

import android.view.View
import com.solrovex.maps.addon.gashme.fragments.HomeFragment
import com.solrovex.maps.addon.gashme.fragments.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun page(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun adsOffStoresTheFieldsAndGoesStraightHome() {
        Catalog.example("Open" to "open-unit", "Nativ_Dialog_2" to "dialog-unit")
        ApplicationApp.add = true
        ApplicationApp.nativ_All = "kept"
        // Renames the Nativ_All key in the served fields, so that field is absent and
        // ApplicationApp.nativ_All keeps its earlier value.
        java.io.File(Catalog.app, "fields.properties").apply { writeText(readText().replace("Nativ_All=", "Other=")) }
        val activity = start()
        waitUntil { page(activity) is HomeFragment }
        // Without an Add field, add goes back to false even though it was set true before the
        // start.
        assertFalse(ApplicationApp.add)
        assertEquals("open-unit", ApplicationApp.open)
        assertEquals("dialog-unit", ApplicationApp.nativ_Dialog_2)
        assertEquals("kept", ApplicationApp.nativ_All)
    }

    @Test
    fun adsOnGoThroughTheUnfilledAdsToTheNextButton() {
        // Add=1 turns ads on; every ad load answers no fill, and the splash then stays put and
        // shows buttonNext instead of moving on.
        Catalog.example("Add" to "1", "Inter_1" to "inter-unit")
        val activity = start()
        val splash = page(activity) as SplashFragment
        waitUntil { splash.binding.buttonNext.visibility == View.VISIBLE }
        assertTrue(ApplicationApp.add)
        assertEquals("inter-unit", ApplicationApp.inter_1)
        assertTrue(page(activity) is SplashFragment)
        splash.binding.buttonNext.performClick()
        waitUntil { page(activity) is HomeFragment }
    }

    @Test
    fun anyKeyButOneLeavesAdsOff() {
        // Only the value "1" turns ads on; "true" leaves add false, and the app goes home
        // directly.
        Catalog.example("Add" to "true")
        val activity = start()
        waitUntil { page(activity) is HomeFragment }
        assertFalse(ApplicationApp.add)
    }

    @Test
    fun aFailedFetchShowsTheNextButton() {
        Catalog.example()
        // When the fetch fails, the splash shows buttonNext, and its click still leads home.
        Catalog.use(Catalog.deadServer())
        val activity = start()
        val splash = page(activity) as SplashFragment
        waitUntil { splash.binding.buttonNext.visibility == View.VISIBLE }
        splash.binding.buttonNext.performClick()
        waitUntil { page(activity) is HomeFragment }
    }

    @Test
    fun aFalseStatusShowsTheNextButton() {
        Catalog.example()
        // With the app's catalogue folder deleted, the splash likewise stops at buttonNext.
        Catalog.app.deleteRecursively()
        val splash = page(start()) as SplashFragment
        waitUntil { splash.binding.buttonNext.visibility == View.VISIBLE }
    }
}
