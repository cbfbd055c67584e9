/*
 * Pairs an article GUID with a verify_code and action_type; author_id and author_guid are null
 * unless given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserVerifyInvitationVerifyCode {
    class Request(
        val token: String,
        val article_guid: String,
        val verify_code: String,
        val action_type: String,
        val author_id: Int? = null,
        val author_guid: String? = null
    ) : BaseRequest()
}
