/*
 * Gson model of one suggested tag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi

import com.google.gson.annotations.SerializedName

/**
 * Each field is read from its snake_case JSON key, and articleCount is the only non-nullable
 * field.
 */
class SuggestTagList(
    @SerializedName(value = "tag_id") val tagId: Int?,
    @SerializedName(value = "tag_name") val tagName: String?,
    @SerializedName(value = "tag_group_id") val tagGroupId: Int?,
    @SerializedName(value = "article_count") val articleCount: Int,
    @SerializedName(value = "tag_type") val tagType: Int?
)
