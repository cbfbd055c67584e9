/*
 * Groups the request and response shapes for a paged list of paragraph comments on an article.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class PublisherGetCommentParagraphList {
    class Request(
        val token: String?,
        val result_per_page: Int,
        val load_more_key: String?,
        val sort_type: String,
        val article_guid: String?
    ) : BaseRequest()

    /**
     * Gson maps the JSON keys load_more_key and comment_list onto camelCase properties; count and
     * both lists may be null.
     */
    class Data(
        val count: Int?,
        @SerializedName("load_more_key")
        val loadMoreKey: LoadMoreKeyParagraphComment?,
        @SerializedName("comment_list")
        val commentList: List<CommentInParagraphData>?
    )
}
