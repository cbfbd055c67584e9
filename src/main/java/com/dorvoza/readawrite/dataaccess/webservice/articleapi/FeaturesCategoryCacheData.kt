/*
 * Describes where a feature category's cache is found, together with its category, tag, type and
 * status values as read from the response.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

/**
 * Through SerializedName, Gson maps each snake_case JSON key to a camelCase property. A property
 * such as categoryParentIdL can therefore be renamed freely, but the annotation string must stay
 * unchanged.
 */
class FeaturesCategoryCacheData(
        @SerializedName("cache_path") val cachePath: String?,
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("category_parent_id") val categoryParentIdL: Int?,
        @SerializedName("tag_group_id_list") val tagGroupIdList: List<Int>?,
        @SerializedName("tag_id_list") val tagIdList: List<Int>?,
        @SerializedName("article_type") val articleType: String?,
        @SerializedName("article_species") val articleSpecies: String?,
        @SerializedName("is_end") val isEnd: Int?,
        @SerializedName("is_translation") val isTranslation: Int?
)
