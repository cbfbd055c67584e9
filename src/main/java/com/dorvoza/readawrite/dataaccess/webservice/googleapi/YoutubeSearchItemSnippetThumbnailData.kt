/*
 * Groups the default, medium and high thumbnails for one result.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchItemSnippetThumbnailData(
    val default: YoutubeSearchItemSnippetThumbnailInfoData?,
    val medium: YoutubeSearchItemSnippetThumbnailInfoData?,
    val high: YoutubeSearchItemSnippetThumbnailInfoData?
) {
    /**
     * Every size must be present and complete; one missing width anywhere invalidates the whole
     * result, which toBusinessModels() then drops.
     */
    fun isDataValid(): Boolean {
        return this.default != null
                && this.medium != null
                && this.high != null
                && this.default.isDataValid()
                && this.medium.isDataValid()
                && this.high.isDataValid()
    }
}
