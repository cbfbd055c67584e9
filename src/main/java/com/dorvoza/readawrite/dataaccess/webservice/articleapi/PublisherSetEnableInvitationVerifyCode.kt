/*
 * Pairs a request that turns an article's invitation verify code on or off with Data, which holds
 * a code and its enable flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class PublisherSetEnableInvitationVerifyCode {
    class Data(
        @SerializedName("verify_code")
        val verifyCode: String?,
        @SerializedName("is_enable")
        val isEnable: Int?
    )

    class Request(
        val token: String,
        val article_guid: String,
        val is_enable: Int
    ) : BaseRequest()
}
