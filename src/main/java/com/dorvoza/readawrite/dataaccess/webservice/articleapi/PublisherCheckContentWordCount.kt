/*
 * Request sends a nullable token with the contents text; Data maps the JSON key word_count to
 * wordCount through Gson, null when absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

class PublisherCheckContentWordCount{

    class Request(
        val token: String?,
        val contents: String
    ) : BaseRequest()

    class Data(
        @SerializedName("word_count")
        val wordCount: Int?
    )
}
