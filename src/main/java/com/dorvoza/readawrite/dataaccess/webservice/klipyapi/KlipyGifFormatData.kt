package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

/**
 * One tier's file in each encoding; the mapper reads only gif.
 */
class KlipyGifFormatData(
    /**
     * GIF format file info
     */
    val gif: KlipyGifVariantData?,

    /**
     * WebP format file info
     */
    val webp: KlipyGifVariantData?,

    /**
     * MP4 format file info
     */
    val mp4: KlipyGifVariantData?
)
