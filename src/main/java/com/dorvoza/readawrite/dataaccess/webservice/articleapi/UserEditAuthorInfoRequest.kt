/*
 * Data-class request sending a token, an article GUID and the new author-info text as
 * article_contents.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import androidx.annotation.Keep
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

@Keep
data class UserEditAuthorInfoRequest(
    val token: String,
    val article_guid: String,
    val article_contents: String
) : BaseRequest()
