/*
 * Holds one item's renditions in four size tiers, any of which may be absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

class KlipyGifFileData(
    val hd: KlipyGifFormatData?,
    val md: KlipyGifFormatData?,
    val sm: KlipyGifFormatData?,
    val xs: KlipyGifFormatData?
)
