/*
 * Download status of an article row, which the adapter turns into a status text and tone.
 */
package com.dorvoza.readawrite.ui.myreading.offline

sealed class DownloadState {
    data class Downloading(val done: Int, val total: Int) : DownloadState()
    data class Complete(val count: Int) : DownloadState()
    object Queued : DownloadState()
    object Stopped : DownloadState()
    object Failed : DownloadState()
}
