/*
 * Request to look up the categories for one article species, sent with the user token.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherSearchCategoryRequest(
    val token: String,
    val article_species: String
) : BaseRequest()
