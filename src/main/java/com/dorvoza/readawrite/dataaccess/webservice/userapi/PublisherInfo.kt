/*
 * Gson maps the publisher id and name from JSON, and both stay null when the field is absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.google.gson.annotations.SerializedName

class PublisherInfo(
        @SerializedName("user_id_publisher")
        val userIdPublisher: Int?,
        @SerializedName("publisher_name")
        val publisherName: String?
)
