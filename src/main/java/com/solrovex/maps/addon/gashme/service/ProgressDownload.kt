package com.solrovex.maps.addon.gashme.service

import java.io.Serializable

/**
 * One progress report of DownloadService: id is the file's name, sizes are in megabytes; failed
 * marks the report of a download that did not finish.
 */
class ProgressDownload : Serializable {
    var id = ""
    var progress = 0
    var totalFileSize = 0
    var currentFileSize = 0L
    var failed = false
}
