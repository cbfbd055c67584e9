package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import s7.c_2

/**
 * Each density defaults to an empty string when omitted.
 */
data class ImageSizeData(
    @c_2("1x") val mdpi: String? = "",
    @c_2("2x") val xhdpi: String? = "",
    @c_2("3x") val xxhdpi: String? = "",
)
