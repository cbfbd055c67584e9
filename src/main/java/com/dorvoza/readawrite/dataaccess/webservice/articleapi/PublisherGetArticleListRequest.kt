/*
 * Holds the parameters for requesting a page of the article list, added to what BaseRequest
 * supplies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * The paging values are strings, not Ints. include_collaborative_article defaults to 1, and
 * JvmOverloads gives Java callers shorter constructors.
 */
class PublisherGetArticleListRequest @JvmOverloads constructor(val token: String,
                                     val article_type: String? = null,
                                     val result_per_page: String? = null,
                                     val page_no: String? = null,
                                     val include_collaborative_article: Int = 1
                                     ) : BaseRequest()
