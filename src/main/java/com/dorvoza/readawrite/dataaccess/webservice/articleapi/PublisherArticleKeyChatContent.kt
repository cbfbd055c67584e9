/*
 * Wraps one nullable list of strings held in group_chat.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class PublisherArticleKeyChatContent(
    val group_chat: List<String>?
)
