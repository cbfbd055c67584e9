package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import s7.c_2

/**
 * Generate Invitation Verify Code
 */
class PublisherGenerateInvitationVerifyCode {
    /**
     * Request Generate Invitation Verify Code
     */
    class Request(
        val token: String,
        val article_guid: String
    ): BaseRequest()

    /**
     * Data Generate Invitation Verify Code
     */
    class Data(
        @c_2("verify_code")
        val verifyCode: String?,
        @c_2("is_enable")
        val isEnable: Int
    )
}
