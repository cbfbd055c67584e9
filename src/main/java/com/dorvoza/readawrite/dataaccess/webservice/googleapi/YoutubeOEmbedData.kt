/*
 * Holds the nullable title, thumbnail URL and author from an oEmbed reply.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

class YoutubeOEmbedData(
    val title: String?,
    val thumbnail_url: String?,
    val author_name: String?
)
