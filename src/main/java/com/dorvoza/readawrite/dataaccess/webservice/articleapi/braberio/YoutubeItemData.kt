package com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio

/**
 * Both fields may be null.
 */
class YoutubeItemData(
    val urlImage: String?,
    val title: String?
)
