/*
 * Shapes a chapter-wide request for per-paragraph comment counts. Each ParagraphCommentCountData
 * ties a comment_count to its article_id, chapter_id and par_id, and all four may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetCommentParagraphCount {

    class Request(val token: String?,
                  val article_guid: String,
                  val chapter_guid: String) : BaseRequest()

    class Data(val comment_list: List<ParagraphCommentCountData>?)

    class ParagraphCommentCountData(val article_id: Int?,
                                    val chapter_id: Int?,
                                    val par_id: Int?,
                                    val comment_count: Int?)
}
