/*
 * Holds the parameters for fetching one article's info, added to what BaseRequest supplies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * JvmOverloads lets Java callers leave out the trailing defaults. sort_type and reduce_query are
 * var, so they can change after construction.
 */
class PublisherGetArticleInfoRequest @JvmOverloads constructor(val token: String,
                                     val article_guid: String,
                                     val is_collaborator: Int? = null,
                                     var sort_type: String? = null,
                                     var reduce_query: Int = 0) : BaseRequest()
