/*
 * Starts DownloadService the way a page does and checks what it reports. download() registers a
 * receiver that collects every ProgressDownload broadcast on message_progress into reports, then
 * waits for the service's "end" log line under tag tr. The tests cover a whole download, paths
 * that leave the folder or don't exist, a connection cut mid-body, and the units of
 * readableFileSize.
 */
package com.solrovex.maps.addon.gashme

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.rest.RestApi
import com.solrovex.maps.addon.gashme.service.DownloadService
import com.solrovex.maps.addon.gashme.service.ProgressDownload
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so reports starts empty in each.
     */
    private val reports = mutableListOf<ProgressDownload>()

    /** Runs the service on one file, as a page starts it, until its task ends. */
    private fun download(attach: Attach): DownloadService {
        // Registered before the service starts, so no broadcast is missed; a second download()
        // call adds another receiver, so later broadcasts are recorded twice, and the checks
        // compare sets or the last entry.
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reports += intent.getSerializableExtra("item") as ProgressDownload
            }
        }, IntentFilter("message_progress"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Clearing first keeps an "end" line from an earlier call from ending this wait at once.
        ShadowLog.clear()
        val intent = Intent(context, DownloadService::class.java).putExtra("item", attach)
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
        waitUntil { ShadowLog.getLogsForTag("tr").any { it.msg.startsWith("end") } }
        return service
    }

    @Test
    fun downloadsTheFileWithProgressAndANotification() {
        Catalog.example()
        val attach = RestApi.create().getMods(Catalog.APP).execute().body()!!.data[1].files[1]
        download(attach)
        val manager = context.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("mods_channel"))
        // The channel exists, but no notification remains once the download ends.
        assertEquals(0, shadowOf(manager).allNotifications.size)
        assertEquals("dragons.mcaddon", reports.last().id)
        assertEquals(100, reports.last().progress)
        // The served copy of mod 1's second file; the local file must match it byte for byte.
        val served = File(Catalog.app, "mods/2-dragons/files/dragons.mcaddon").readBytes()
        assertArrayEquals(served, FileUtil.getFile(context, "dragons.mcaddon").readBytes())
    }

    @Test
    fun writesNothingOutsideTheFolderOrForAMissingFile() {
        Catalog.example()
        val before = context.filesDir.list()!!.toSet()
        // Ids are the last path segment, so ".." and "missing.mcpack" come back, both failed; the
        // folder snapshot shows that only a mods entry was added.
        download(Attach().apply { file = "/storage/${Catalog.APP}/.." })
        download(Attach().apply { file = "/storage/${Catalog.APP}/missing.mcpack" })
        assertEquals(setOf("..", "missing.mcpack"), reports.map { it.id }.toSet())
        assertTrue(reports.all { it.failed })
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertFalse(FileUtil.getFile(context, "missing.mcpack").exists())
        assertEquals(before + "mods", context.filesDir.list()!!.toSet())
    }

    @Test
    fun aDroppedConnectionReportsAFailureAndKeepsNoPart() {
        val server = ServerSocket(0)
        thread {
            // The connection breaks off (reset) after the headers and a part of the file.
            server.accept().apply { setSoLinger(true, 0) }.use {
                // Promises 100000 bytes but sends four, and the sleep keeps the socket open long
                // enough for the client to read them before the reset.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\npart".toByteArray())
                Thread.sleep(500)
            }
        }
        download(Attach().apply { file = "http://127.0.0.1:${server.localPort}/storage/cut.mcpack" })
        server.close()
        assertEquals("cut.mcpack", reports.last().id)
        assertTrue(reports.last().failed)
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertFalse(FileUtil.getFile(context, "cut.mcpack").exists())
    }

    @Test
    fun readableFileSizeNamesItsUnit() {
        val service = Robolectric.buildService(DownloadService::class.java).get()
        // 1536 / 1024 = 1.5 gives "1.5 kB" and 3 × 1024² gives "3 MB", so units step by 1024; zero
        // gives a bare "0" with no unit.
        assertEquals("0", service.readableFileSize(0))
        assertEquals("512 B", service.readableFileSize(512))
        assertEquals("1.5 kB", service.readableFileSize(1536))
        assertEquals("3 MB", service.readableFileSize(3L * 1024 * 1024))
    }
}
