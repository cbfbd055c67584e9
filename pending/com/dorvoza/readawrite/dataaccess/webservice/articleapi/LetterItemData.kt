package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable; mapToLetterItem supplies defaults for name and type.
 */
data class LetterItemData(
    val name: String?,
    val type: Int?,
    @SerializedName("1x")
    val mdpi: String?,
    @SerializedName("2x")
    val xhdpi: String?,
    @SerializedName("3x")
    val xxhdpi: String?
)
