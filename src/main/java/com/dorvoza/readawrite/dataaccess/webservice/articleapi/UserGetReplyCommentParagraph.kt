/*
 * Shapes paged replies to one paragraph comment, named by article_guid, chapter_guid, par_id and
 * comment_key. Data's load_more_key has the same LoadMoreKeyParagraphReply type Request takes, so
 * it can be passed back to fetch the next page.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetReplyCommentParagraph {

    /**
     * The parameter order differs from UserGetCommentParagraph.Request, with token near the end,
     * so positional calls must follow this order.
     */
    class Request(val article_guid: String,
                  val chapter_guid: String,
                  val par_id: Int,
                  val comment_key: String,
                  val result_per_page: Int,
                  val sort_type: String,
                  val token: String?,
                  val load_more_key: LoadMoreKeyParagraphReply?) : BaseRequest()

    class Data(val reply_comment_list: List<ReplyCommentParagraphData>?,
               val load_more_key: LoadMoreKeyParagraphReply?,
               val reply_count: Int?)

    /**
     * Has the same fields as CommentParagraphData except reply_count and delete_reason.
     */
    class ReplyCommentParagraphData(val comment_key: String?,
                                    val user_id: Int?,
                                    val chapter_title: String?,
                                    val chapter_subtitle: String?,
                                    val article_name: String?,
                                    val display_name: String?,
                                    val content: String?,
                                    val create_datetime: String?,
                                    val is_deleted: Int?)
}
