/*
 * Holds one page of an article list. total_count and count are separate nullable fields, and the
 * constructor default for article_list is null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

class PublisherGetArticleListData(val total_count: Int?,
                                  val count: Int?,
                                  val article_list: List<ArticleData>? = null)
