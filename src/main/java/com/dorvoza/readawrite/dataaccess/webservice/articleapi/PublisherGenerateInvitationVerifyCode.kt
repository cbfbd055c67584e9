package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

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
        @SerializedName("verify_code")
        val verifyCode: String?,
        @SerializedName("is_enable")
        val isEnable: Int
    )
}
