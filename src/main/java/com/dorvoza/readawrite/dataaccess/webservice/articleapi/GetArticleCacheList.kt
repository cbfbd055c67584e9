/*
 * Describes one cache-list call: Request filters by group, category, subcategory and flags, and
 * Data maps back one cached result with its path and page counts.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import com.google.gson.annotations.SerializedName

class GetArticleCacheList {
    /**
     * Because page_no has a default but block_ai_cover after it does not, a caller that omits
     * page_no must pass block_ai_cover by name.
     */
    class Request(
        val token: String?,
        val category_group_id: Int?,
        val category_id: Int?,
        val sub_category_id: Int?,
        val article_species: String?,
        val is_end: Int?,
        val is_fanfic: Int?,
        val is_translation: Int?,
        val cache_size: String?,
        val sort_by: String?,
        val page_no: Int? = 1,
        val block_ai_cover: Int?
    ) : BaseRequest()

    /**
     * version and count carry no annotation since their JSON keys already match;
     * next_page_available is read into isNextPage.
     */
    class Data(
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("category_name") val categoryName: String?,
        @SerializedName("category_group_id") val categoryGroupId: Int?,
        @SerializedName("sub_category_id") val subCategoryId: Int?,
        @SerializedName("category_group_name") val categoryGroupName: String?,
        @SerializedName("category_style") val categoryStyle: Int?,
        @SerializedName("cache_path") val cachePath: String?,
        val version: Int?,
        val count: Int?,
        @SerializedName("page_count") val pageCount: Int?,
        @SerializedName("next_page_available") val isNextPage: Int?
    )
}
