/*
 * Open base for pinned tags; Gson maps the target_id and tag_group_id JSON keys to the camelCase
 * ids.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName

open class PinTagData(
    @SerializedName("target_id") val targetId: Int?,
    val name: String?,
    @SerializedName("tag_group_id") val tagGroupId: Int?,
)
