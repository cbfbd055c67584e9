/*
 * Groups the request and response shapes for paged comments on one paragraph of a chapter. Request
 * names the paragraph by article_guid, chapter_guid and par_id. Data returns a page of
 * CommentParagraphData and a load_more_key of the same type Request accepts, so a page's key can
 * be sent back to fetch the next page.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetCommentParagraph {

    /**
     * comment_paragraph_version defaults to 1. Only token and load_more_key may be null.
     */
    class Request(val token: String?,
                  val article_guid: String,
                  val chapter_guid: String,
                  val par_id: Int,
                  val sort_type: String,
                  val result_per_page: Int,
                  val load_more_key: LoadMoreKeyParagraphComment?,
                  val comment_paragraph_version: Int = 1) : BaseRequest()

    class Data(val comment_list: List<CommentParagraphData>?,
               val load_more_key: LoadMoreKeyParagraphComment?,
               val comment_count: Int?)


    class CommentParagraphData(val comment_key: String?,
                               val user_id: Int?,
                               val chapter_title: String?,
                               val chapter_subtitle: String?,
                               val article_name: String?,
                               val display_name: String?,
                               val content: String?,
                               val create_datetime: String?,
                               val is_deleted: Int?,
                               val reply_count: Int?,
                               val delete_reason: String?)
}
