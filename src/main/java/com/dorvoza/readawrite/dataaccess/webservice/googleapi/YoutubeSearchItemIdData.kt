/*
 * Holds a result's kind and video id, both required for validity.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchItemIdData(
    val kind: String?,
    val videoId: String?
) {
    fun isDataValid(): Boolean {
        return this.kind != null && this.videoId != null
    }
}
