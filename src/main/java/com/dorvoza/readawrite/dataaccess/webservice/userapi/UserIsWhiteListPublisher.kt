package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Request and response data for the whitelist publisher check.
 */
class UserIsWhiteListPublisher {

    /**
     * Request data
     *
     * @property token User Auth Token
     */
    class Request(
            val token: String
    ) : BaseRequest()

    /**
     * Response data
     *
     * @property isWhitelistPublisher Is the publisher in whitelist
     */
    class Data(
            @SerializedName("is_whitelist_publisher")
            val isWhitelistPublisher: Int?
    )
}
