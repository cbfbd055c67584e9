/*
 * Plain holder of a nullable image URL and title; as a regular class, two instances are equal only
 * by identity.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

class YoutubeItemData(
    val urlImage: String?,
    val title: String?
)
