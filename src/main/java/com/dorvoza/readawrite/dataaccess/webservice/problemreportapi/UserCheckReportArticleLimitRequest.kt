/*
 * Request body that pairs a token with an article GUID and inherits everything else from
 * BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserCheckReportArticleLimitRequest(
        val token: String,
        val article_guid: String
) : BaseRequest()
