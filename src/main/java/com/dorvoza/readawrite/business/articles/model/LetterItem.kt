/*
 * One selectable letter style: its type code, name string and image.
 */
package com.dorvoza.readawrite.business.articles.model

data class LetterItem(
    val type: Int,
    val nameResId: Int,
    val imageResId: Int
)
