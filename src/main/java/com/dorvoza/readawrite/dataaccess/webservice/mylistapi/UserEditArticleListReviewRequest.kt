/*
 * A data class of four non-null strings, giving value equality and copy for a review set on one
 * article in one list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserEditArticleListReviewRequest(
        val token: String,
        val list_guid: String,
        val article_guid: String,
        val review: String) : BaseRequest() {

}
