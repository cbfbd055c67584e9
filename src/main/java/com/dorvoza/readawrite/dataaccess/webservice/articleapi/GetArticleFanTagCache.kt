/*
 * Request and reply shapes for the fan-tag cache; both filters default to null, so only token and
 * block_ai_cover must be given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import com.google.gson.annotations.SerializedName

class GetArticleFanTagCache {
    class Request(
        val token: String?,
        val category_group_id: Int? = null,
        val article_species: String? = null,
        val block_ai_cover: Int?
    ) : BaseRequest()

    class Data(
        @SerializedName("cache_path") val cachePath: String?,
        val version: Int?,
        val date: Date?,
        @SerializedName("page_count") val pageCount: Int,
        val count: Int?
    )
}
