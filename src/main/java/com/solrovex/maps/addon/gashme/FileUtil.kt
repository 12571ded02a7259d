package com.solrovex.maps.addon.gashme

import android.content.Context
import java.io.File

/**
 * The download folder is "mods" under the app's files, the folder that the FileProvider shares.
 */
object FileUtil {
    @JvmStatic
    fun getFile(context: Context, name: String): File {
        val folder = File(context.filesDir, "mods")
        folder.mkdirs()
        return File(folder, name)
    }
}
