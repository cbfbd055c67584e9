/*
 * Decodes one category tag from JSON, along with its group and category names; every field is
 * nullable, so a key missing from the response stays null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.google.gson.annotations.SerializedName

class CategoryTag(
    @SerializedName("tag_id")
    val tagId: Int?,

    @SerializedName("tag_name")
    val tagName: String?,

    @SerializedName("tag_group_id")
    val tagGroupId: Int?,

    @SerializedName("tag_group_name")
    val tagGroupName: String?,

    @SerializedName("tag_type")
    val tagType: Int?,

    @SerializedName("category_id")
    val categoryId: Int?,

    @SerializedName("category_name")
    val categoryName: String?
)
