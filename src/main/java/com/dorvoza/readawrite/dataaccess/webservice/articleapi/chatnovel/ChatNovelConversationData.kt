/*
 * One entry of a chat-novel conversation as the web service sends it. Every field is nullable, and
 * most default to null, so an entry sets only the payload it carries, such as a gif, sticker,
 * social post, location, voice or letter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

/**
 * ChatNovelConversationListType lets Gson read a JSON array of these entries into a typed list.
 */
data class ChatNovelConversationData(
        val conversation_id: Int?,
        val message: String? = null,
        val position: String?,
        val subTypeMessage: String? = null,
        val gif: ChatNovelGifData? = null,
        val imageMessage: String? = null,
        val type: String?,
        val video_url: String? = null,
        val img_path_1x: String? = null,
        val img_path_2x: String? = null,
        val unpromoted_image: Int? = null,
        val height_img: Double? = null,
        val width_img: Double? = null,
        val youtubeItem: YoutubeItemData? = null,
        val sticker: ChatNovelStickerData? = null,
        val character_id: Int? = null,
        val is_local: Boolean? = null,
        val social: ChatNovelSocialData? = null,
        val typing: Double? = null,
        val shareLocation: ShareLocationData? = null,
        val voice: MockVoiceData? = null,
        val mail: ChatLetter? = null
)
