/*
 * Checks RestApi's calls against the catalogue that Catalog serves, how Attach, Mod and App turn
 * stored paths into full URLs on RestApi.PATCH, and that BaseViewModelFactory hands out what its
 * lambda builds.
 */
package com.solrovex.maps.addon.gashme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.solrovex.maps.addon.gashme.rest.App
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.rest.RestApi
import com.solrovex.maps.addon.gashme.viewmodels.BaseViewModelFactory
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RestApiTest {
    @Test
    fun callsTheCatalogueWithTheBearerToken() {
        // Two mods, Alpha with two files and Beta with none, plus one field Add=1.
        Catalog.mods(mapOf("Alpha" to listOf("a.mcaddon", "b.mcpack"), "Beta" to listOf()), "Add" to "1")
        val api = RestApi.create()
        val app = api.getApp().execute().body()!!.data.single()
        assertEquals(Catalog.APP, app.app_id)
        assertEquals(Catalog.url + "/storage/${Catalog.APP}/", app.image)
        assertEquals("1", api.getFields(Catalog.APP).execute().body()!!.data.single { it.name == "Add" }.key)
        // A field query for an app id the catalogue lacks answers with info.status false.
        assertFalse(api.getFields("other.app").execute().body()!!.info.status)
        val mods = api.getMods(Catalog.APP).execute().body()!!.data
        assertEquals(listOf("Alpha", "Beta"), mods.map { it.name })
        // Catalogue paths follow the mod's index, so Alpha's preview and images sit under mods/0.
        assertEquals(Catalog.url + "/storage/${Catalog.APP}/mods/0/preview.png", mods[0].preview)
        assertEquals(Catalog.url + "/storage/${Catalog.APP}/mods/0/images/a.png", mods[0].images[0].image)
        val file = mods[0].files[1]
        assertEquals("b.mcpack", file.name)
        // The downloaded body must equal the bytes on disk for the same file, here Alpha's second
        // one.
        assertArrayEquals(File(Catalog.app, "mods/0/files/b.mcpack").readBytes(), api.downloadFile(file.file).execute().body()!!.bytes())
    }

    @Test
    fun pathsJoinPatchUnlessTheyAreWhole() {
        RestApi.PATCH = "http://catalogue"
        val attach = Attach().apply { file = "/f/m.zip"; image = "i.png" }
        // Relative values get PATCH prepended, a file path as it is and an image or preview after
        // "/storage/"; name is the last path segment, and values that already start with a scheme
        // stay unchanged.
        assertEquals("http://catalogue/f/m.zip", attach.file)
        assertEquals("http://catalogue/storage/i.png", attach.image)
        assertEquals("m.zip", attach.name)
        assertEquals("http://catalogue/storage/p.png", Mod().apply { preview = "p.png" }.preview)
        assertEquals("http://catalogue/storage/a.png", App().apply { image = "a.png" }.image)
        assertEquals("https://cdn/x.png", Mod().apply { preview = "https://cdn/x.png" }.preview)
        assertEquals("https://cdn/y.zip", Attach().apply { file = "https://cdn/y.zip" }.file)
    }

    @Test
    fun viewModelFactoryGivesWhatItsCreatorMakes() {
        val model = MainViewModel()
        // The provider asks the factory, whose lambda returns the one instance, so the same object
        // comes back.
        val provider = ViewModelProvider(ViewModelStore(), BaseViewModelFactory { model })
        assertSame(model, provider[MainViewModel::class.java])
    }
}
