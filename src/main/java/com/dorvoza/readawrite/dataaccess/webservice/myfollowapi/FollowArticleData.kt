/*
 * Holds an article count and a list of Article models, with both defaulting to zero or empty.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi

import com.dorvoza.readawrite.business.articles.model.Article

data class FollowArticleData(val count: Int = 0,
                             val articleList: List<Article> = emptyList()) {
}
