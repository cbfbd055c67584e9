/*
 * Pairs a search result's id with its snippet.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchItemData(
    val id: YoutubeSearchItemIdData?,
    val snippet: YoutubeSearchItemSnippetData?
) {
    /**
     * The null checks come first so the nested calls only run on non-null values.
     */
    fun isDataValid(): Boolean {
        return this.id != null
                && this.snippet != null
                && this.id.isDataValid()
                && this.snippet.isDataValid()
    }
}
