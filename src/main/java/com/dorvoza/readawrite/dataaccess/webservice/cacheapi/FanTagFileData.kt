/*
 * Gson model of one fan tag from a cache file, holding its id, name, group id and article count,
 * each of them nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.google.gson.annotations.SerializedName

class FanTagFileData(
    @SerializedName("tag_id")
    val tagId: Int?,
    @SerializedName("tag_name")
    val tagName: String?,
    @SerializedName("tag_group_id")
    val tagGroupId: Int?,
    @SerializedName("article_count")
    val articleCount: Int?
)
