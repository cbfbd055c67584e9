/*
 * Request body with a nullable token and article GUID, built on BaseRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserResetViewChatArticleRequest(
    val token: String?,
    val article_guid: String?,
) : BaseRequest()
