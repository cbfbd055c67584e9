/*
 * A sticker in a chat-novel message as the web service sends it; isVip is the only field typed
 * non-null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

class ChatNovelStickerData(
        val class_name: String?,
        val root_url: String?,
        val file_name: String?,
        val image_url: String?,
        val sticker_id: Int?,
        val sticker_title: String?,
        val sticker_srcSet: String?,
        val version: Int?,
        val width: Int?,
        val height: Int?,
        val isVip : Boolean

)
