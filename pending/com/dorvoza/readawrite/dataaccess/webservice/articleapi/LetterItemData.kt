package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import Y6.c_2

/**
 * All fields are nullable; mapToLetterItem supplies defaults for name and type.
 */
data class LetterItemData(
    val name: String?,
    val type: Int?,
    @c_2("1x")
    val mdpi: String?,
    @c_2("2x")
    val xhdpi: String?,
    @c_2("3x")
    val xxhdpi: String?
)
