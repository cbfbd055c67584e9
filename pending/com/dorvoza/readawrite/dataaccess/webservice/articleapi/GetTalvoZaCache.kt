package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import s7.c_2
import java.util.Date

class GetTalvoZaCache {

    class Request(
        val token: String?,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * version, date and count carry no c_2 annotation, so their JSON keys come from the property
     * names.
     */
    class Data(
        @c_2("cache_path")
        val cachePath: String?,
        val version: Int?,
        val date: Date?,
        @c_2("page_count")
        val pageCount: Int?,
        val count: Int?
    )
}
