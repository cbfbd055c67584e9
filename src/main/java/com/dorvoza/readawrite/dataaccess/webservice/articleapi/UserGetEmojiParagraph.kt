/*
 * Shapes the emoji request for one paragraph, named by article_guid, chapter_guid and par_id.
 * device_id is required even when token is null. Data adds current_emoji_id, and
 * UserGetEmojiCountEachParagraph also uses EmojiParagraphData.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetEmojiParagraph {

    class Request(val token: String?,
                  val article_guid: String,
                  val chapter_guid: String,
                  val par_id: Int,
                  val device_id: String) : BaseRequest()

    class Data(val emoji_list: List<EmojiParagraphData>?,
               val current_emoji_id: Int?)

    class EmojiParagraphData(val emoji_count: Int?,
                             val emoji_id: Int?,
                             val emoji_path: String?)
}
