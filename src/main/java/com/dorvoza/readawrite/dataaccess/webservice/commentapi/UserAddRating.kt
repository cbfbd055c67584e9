/*
 * Request payload with a token, a title id, a title edition id and a nullable integer rating,
 * nested inside an outer class that has no members.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserAddRating {
    /**
     * SerializedName keeps the JSON keys title_guid and title_edition_guid while the Kotlin
     * properties use camel case.
     */
    class Request(
        val token: String?,
        @SerializedName("title_guid")
        val titleGuid: String?,
        @SerializedName("title_edition_guid")
        val titleEditionGuid: String?,
        val rating: Int?
    ) : BaseRequest()
}
