/*
 * Pairs a token with an author name; the only request here that extends BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class PublisherCheckDuplicateAuthorNameRequest(
    val token: String,
    val author_name: String
) : BaseRequest()
