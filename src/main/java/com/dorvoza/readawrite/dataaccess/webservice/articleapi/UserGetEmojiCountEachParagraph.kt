/*
 * Shapes a chapter-wide request for emoji tallies on each paragraph. EmojiCountData reuses
 * UserGetEmojiParagraph.EmojiParagraphData for its list, so changing that class also changes this
 * response.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetEmojiCountEachParagraph {

    class Request(val token: String?,
                  val article_guid: String,
                  val chapter_guid: String) : BaseRequest()

    class Data(val emoji_count_list: List<EmojiCountData>?)

    class EmojiCountData(val article_id: Int?,
                         val chapter_id: Int?,
                         val par_id: Int?,
                         val emoji_list: List<UserGetEmojiParagraph.EmojiParagraphData>?)
}
