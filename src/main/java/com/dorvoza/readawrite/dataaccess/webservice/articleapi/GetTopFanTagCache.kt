package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName
import java.util.Date

class GetTopFanTagCache {

    class Request(
        val token: String?,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * version, date and count carry no SerializedName annotation, so their JSON keys come from the property
     * names.
     */
    class Data(
        @SerializedName("cache_path")
        val cachePath: String?,
        val version: Int?,
        val date: Date?,
        @SerializedName("page_count")
        val pageCount: Int?,
        val count: Int?
    )
}
