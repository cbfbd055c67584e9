package com.dorvoza.readawrite.business.articles.offline

import java.io.File

/**
 * How one offline image download ended: the file is on the device ([Ready]), the image is gone
 * for good ([Failed], e.g. 403/404), or it may be tried again later ([Pending]).
 */
sealed class DownloadResult {
    class Ready(val file: File) : DownloadResult()
    object Failed : DownloadResult()
    object Pending : DownloadResult()
}
