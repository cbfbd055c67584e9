/*
 * Holds the parsed cover and letter item lists; either list may be absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class LetterInfoData(
    val cover: List<LetterItemData>?,
    val letter: List<LetterItemData>?
)
