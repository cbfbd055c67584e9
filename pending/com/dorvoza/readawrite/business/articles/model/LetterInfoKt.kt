/*
 * Maps web-service letter data into business model objects, filling absent lists with empty ones.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LetterInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.LetterItemData

fun LetterInfoData.mapToLetterInfo(): LetterInfo {
    val coverList = cover?.map { it.mapToLetterItem() } ?: listOf()
    val letterList = letter?.map { it.mapToLetterItem() } ?: listOf()
    return LetterInfo(coverList, letterList)
}

fun LetterItemData.mapToLetterItem(): LetterItem {
    // An absent name becomes empty text and an absent type becomes 0.
    val name = name ?: ""
    val type = type ?: 0
    // Each density path is appended to the same fixed image host prefix.
    val imageSize = ImageSize(
        mdpi = "https://images.example/" + mdpi,
        xhdpi = "https://images.example/" + xhdpi,
        xxhdpi = "https://images.example/" + xxhdpi
    )
    return LetterItem(name, type, imageSize)
}
