package com.solrovex.maps.addon.gashme

import com.solrovex.maps.addon.gashme.rest.RestApi
import java.io.File

/**
 * The catalogue stand-in (stubs/server) for the tests: one server for the whole JVM, serving a
 * folder that each test fills with the catalogue it needs. RestApi.PATCH points at it.
 */
object Catalog {
    const val APP = "com.solrovex.maps.addon.gashme"
    val root: File
    val url: String

    init {
        // System properties outlive Robolectric's sandboxes, so every sandbox finds the one server.
        if (System.getProperty("catalog.url") == null) {
            val folder = File.createTempFile("catalog", "").apply { delete(); mkdirs() }
            val java = File(System.getProperty("java.home"), "bin/java").path
            val server = ProcessBuilder(java, "stubs/server/CatalogServer.java", "0", folder.path)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
            Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
            val port = server.inputStream.bufferedReader().readLine()
            System.setProperty("catalog.root", folder.path)
            System.setProperty("catalog.url", "http://127.0.0.1:$port")
        }
        root = File(System.getProperty("catalog.root"))
        url = System.getProperty("catalog.url")
        use(url)
        // Retrofit hands its callbacks to the main thread only on Android's VM ("Dalvik"), as the
        // app expects; the host says so while Retrofit picks its platform.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, RestApi::class.java.classLoader)
        System.setProperty("java.vm.name", vm)
    }

    val app get() = File(root, APP)

    /** Points the app at a server: RestApi builds its client anew from PATCH. */
    fun use(server: String) {
        RestApi.PATCH = server
        RestApi.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(RestApi, null)
    }

    /** A loopback address where nothing listens. */
    fun deadServer() = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }

    /** Serves the example catalogue that ships with the stand-in, with these fields changed. */
    fun example(vararg fields: Pair<String, String>) {
        fresh()
        File("stubs/server/catalog").copyRecursively(root)
        setFields(*fields)
    }

    /** Serves a catalogue of the given mods (name to its file names), with these fields. */
    fun mods(mods: Map<String, List<String>>, vararg fields: Pair<String, String>) {
        fresh()
        mods.entries.forEachIndexed { i, (name, files) ->
            val mod = File(app, "mods/$i")
            File(mod, "images").mkdirs()
            File(mod, "mod.properties").writeText("name=$name\ndescription=About $name\ndownloads=${i + 7}\n")
            File("stubs/server/catalog/$APP/icon.png").copyTo(File(mod, "preview.png"))
            File("stubs/server/catalog/$APP/icon.png").copyTo(File(mod, "images/a.png"))
            File("stubs/server/catalog/$APP/icon.png").copyTo(File(mod, "images/b.png"))
            files.forEach { File(mod, "files/$it").apply { parentFile.mkdirs() }.writeText("add-on $it") }
        }
        setFields(*fields)
    }

    /** An empty catalogue, the app's settings as at a first start, and FileProvider's cached roots dropped. */
    private fun fresh() {
        root.deleteRecursively()
        use(url)
        ApplicationApp.add = false
        ApplicationApp.dialogs = true
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    fun setFields(vararg fields: Pair<String, String>) {
        app.mkdirs()
        val file = File(app, "fields.properties")
        val old = if (file.exists()) file.readLines().filter { l -> fields.none { l.startsWith(it.first + "=") } } else listOf()
        file.writeText((old + fields.map { "${it.first}=${it.second}" }).joinToString("\n"))
    }
}

/** Starts the app from its launcher activity and goes on to the home page (pressing Next if shown). */
fun startHome(): Pair<MainActivity, com.solrovex.maps.addon.gashme.fragments.HomeFragment> {
    val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val page = { activity.supportFragmentManager.findFragmentById(R.id.container) }
    waitUntil {
        (page() as? com.solrovex.maps.addon.gashme.fragments.SplashFragment)?.binding?.buttonNext
            ?.takeIf { it.visibility == android.view.View.VISIBLE }?.performClick()
        page() is com.solrovex.maps.addon.gashme.fragments.HomeFragment
    }
    val home = page() as com.solrovex.maps.addon.gashme.fragments.HomeFragment
    waitUntil { home.binding.recyclerView.adapter != null }
    return activity to home
}

/** Runs the main looper until the condition holds; the catalogue answers on other threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
