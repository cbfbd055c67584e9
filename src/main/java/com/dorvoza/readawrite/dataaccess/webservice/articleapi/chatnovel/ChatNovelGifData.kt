/*
 * A chat-novel GIF: its URL and its dimensions, given as strings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

class ChatNovelGifData
    (
        val urlString: String?,
        val dims: List<String>?
)
