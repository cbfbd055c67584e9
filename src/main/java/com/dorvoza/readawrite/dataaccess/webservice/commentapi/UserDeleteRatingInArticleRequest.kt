/*
 * Request payload with a required token and article id, plus an optional comment key and delete
 * reason.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * This is a plain class rather than a data class, so instances compare by identity; each
 * SerializedName sets the JSON key, in snake case where the property is camel case.
 */
class UserDeleteRatingInArticleRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("comment_key")
    val commentKey: String?,
    @SerializedName("delete_reason")
    val deleteReason: String?,
    @SerializedName("article_guid")
    val articleGuid: String
) : BaseRequest()
