/*
 * Holds a result's title, channel title and thumbnail set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchItemSnippetData(
    val title: String?,
    val thumbnails: YoutubeSearchItemSnippetThumbnailData?,
    val channelTitle: String?
) {
    /**
     * Valid only when all three fields are present and every thumbnail size is valid.
     */
    fun isDataValid(): Boolean {
        return this.title != null
                && this.thumbnails != null
                && this.channelTitle != null
                && this.thumbnails.isDataValid()
    }
}
