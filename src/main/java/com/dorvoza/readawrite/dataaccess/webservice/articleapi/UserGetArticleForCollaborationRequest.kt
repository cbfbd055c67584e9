/*
 * Groups the request, the response wrapper and the article summary used to fetch an article for
 * collaboration. The request sends a token and an article GUID. Data holds the nullable summary
 * under the articles_result key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class UserGetArticleForCollaborationRequest {

    @Keep
    class Request(
        val token: String,
        val article_guid: String
    ) : BaseRequest()

    class Data(
        @SerializedName("articles_result") val articlesResult: UserGetArticleForCollaborationRequest.ArticleInfoCollaboration?
    )

    /**
     * Every field is nullable, so Gson leaves any key missing from the response as null. Each
     * snake_case JSON key maps to a camelCase property through SerializedName.
     */
    @Keep
    class ArticleInfoCollaboration(
        @SerializedName("article_name") val articleName: String?,
        @SerializedName("author_name") val authorName: String?,
        @SerializedName("user_id_publisher") val userIdPublisher: Int?,
        @SerializedName("category_name") val categoryName: String?,
        @SerializedName("category_name_2") val categoryName2: String?,
        @SerializedName("category_style") val categoryStyle: Int?,
        @SerializedName("article_thumbnail_path") val articleThumbnailPath: String?,
        @SerializedName("article_synopsis") val articleSynopsis: String?
    )
}
