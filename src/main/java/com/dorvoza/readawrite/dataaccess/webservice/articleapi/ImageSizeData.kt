/*
 * Three image file names, one per size, which Gson reads from the JSON keys "1x", "2x" and "3x".
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

data class ImageSizeData(
    @SerializedName("1x") val mdpi: String? = "",
    @SerializedName("2x") val xhdpi: String? = "",
    @SerializedName("3x") val xxhdpi: String? = "",
)
