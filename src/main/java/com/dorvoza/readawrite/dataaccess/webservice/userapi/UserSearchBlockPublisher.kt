/*
 * The request carries only a token. The response Data holds a nullable count and a nullable
 * block_publishers list read into PublisherInfo items.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class UserSearchBlockPublisher {
    class Request(val token: String) : BaseRequest()
    class Data (val count: Int?,
                @SerializedName("block_publishers") val blockPublishers: List<PublisherInfo>?)
}
