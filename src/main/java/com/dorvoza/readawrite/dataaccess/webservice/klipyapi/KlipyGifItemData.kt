/*
 * One GIF result: its identifiers, a title and its tiered file renditions.
 */
package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

class KlipyGifItemData(
    val id: Long?,
    val slug: String?,
    val title: String?,
    val file: KlipyGifFileData?
)
