/*
 * Pairs a token with an Int flag, and extends no BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class UserSetUserShowRecommendedArticleRequest(
    val token: String,
    val is_show_recommended_article: Int
)
