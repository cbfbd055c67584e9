/*
 * Wraps the optional list of search result items.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeSearchResponse(
    val items: List<YoutubeSearchItemData>?
)
