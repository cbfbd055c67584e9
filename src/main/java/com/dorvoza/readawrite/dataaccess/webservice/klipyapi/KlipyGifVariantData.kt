package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

/**
 * All fields nullable; the mapper drops an item whose chosen gif lacks url, width or height.
 */
class KlipyGifVariantData(
    /**
     * URL to the file
     */
    val url: String?,

    /**
     * Width
     */
    val width: Int?,

    /**
     * Height
     */
    val height: Int?,

    /**
     * File size
     */
    val size: Long?
)
