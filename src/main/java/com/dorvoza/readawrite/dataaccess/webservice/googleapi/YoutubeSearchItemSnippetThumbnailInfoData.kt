/*
 * Holds one thumbnail's URL and pixel size; valid only when all three are present.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchItemSnippetThumbnailInfoData(
    val url: String?,
    val width: Int?,
    val height: Int?
) {
    fun isDataValid(): Boolean {
        return this.url != null
                && this.width != null
                && this.height != null
    }
}
