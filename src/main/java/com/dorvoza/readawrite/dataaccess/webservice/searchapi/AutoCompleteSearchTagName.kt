/*
 * Groups the tag autocomplete shapes. Request carries the typed tag name, the page size and
 * number, and optional tag type and sort fields. Data holds the returned tag_list as
 * SuggestTagList entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

class AutoCompleteSearchTagName {
    class Data(
        @SerializedName(value = "tag_list") val tagList: List<SuggestTagList>
    )

    class Request(
        val tag_name: String,
        val result_per_page: Int,
        val page_no: Int,
        val tag_type: Int?,
        @SerializedName(value = "sort_by") val sortBy: String?,
        @SerializedName(value = "sort_type") val sortType: String?
    ) : BaseRequest() {
        /**
         * Pass SORT_BY_ARTICLE_COUNT as sortBy to sort tags by their article_count.
         */
        companion object {
            const val SORT_BY_ARTICLE_COUNT = "article_count"
        }
    }
}
