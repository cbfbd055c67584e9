/*
 * One entry of an add-many request: an article guid plus an optional order, which is null when
 * omitted.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

class ArticleListDataRequest(val article_guid: String?,
                             val article_order: Int? = null) {
}
