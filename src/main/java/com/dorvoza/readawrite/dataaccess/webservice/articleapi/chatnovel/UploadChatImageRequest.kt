/*
 * A BaseRequest for uploading a chat image, tagged with an integer image type. The two companion
 * factories fix that type to IMAGE_TYPE_CHARACTER or IMAGE_TYPE_CONTENT, and @JvmStatic lets Java
 * call them as static methods.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UploadChatImageRequest(
    val token: String = "",
    val image_type: Int = IMAGE_TYPE_CHARACTER,
    val article_guid: String? = "",
    val chapter_guid: String?
) : BaseRequest() {
    companion object {
        const val IMAGE_TYPE_CHARACTER = 1
        const val IMAGE_TYPE_CONTENT = 2

        @JvmStatic
        fun createUploadCharacterImageRequest(
            token: String,
            articleGuid: String,
            chapterGuid: String?
        ): UploadChatImageRequest {
            return UploadChatImageRequest(
                token = token,
                image_type = IMAGE_TYPE_CHARACTER,
                article_guid = articleGuid,
                chapter_guid = chapterGuid,
            )
        }

        /**
         * This matches the character factory except that image_type is IMAGE_TYPE_CONTENT.
         */
        @JvmStatic
        fun createUploadMessageImageRequest(
            token: String,
            articleGuid: String,
            chapterGuid: String?
        ): UploadChatImageRequest {
            return UploadChatImageRequest(
                token = token,
                image_type = IMAGE_TYPE_CONTENT,
                article_guid = articleGuid,
                chapter_guid = chapterGuid,
            )
        }
    }
}
