/*
 * Request sends a nullable token and one chapter guid; Data maps the JSON key purchased_status to
 * purchasedStatus through Gson, so a missing key leaves it null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

class PublisherCheckPurchaseInChangedChapter {

    class Request(
        val token: String?,
        val chapter_guid: String
    ) : BaseRequest()

    class Data(
        @SerializedName("purchased_status")
        val purchasedStatus: Boolean?
    )
}
