/*
 * Data holder for a single article guid string, with the usual data class equality and copy.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class PublisherCreateArticleData(
    val article_guid: String
)
