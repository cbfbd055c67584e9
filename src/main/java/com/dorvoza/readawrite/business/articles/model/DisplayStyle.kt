/*
 * Maps integer display-style codes to reading layouts, treating the two manga directions as one
 * manga group.
 */
package com.dorvoza.readawrite.business.articles.model

enum class DisplayStyle(val type: Int) {
    NORMAL(0), WEBTOON(1), MANGA_L_TO_R(2), MANGA_R_TO_L(3);

    companion object {
        @JvmStatic
        fun fromTypeValue(typeValue: Int): DisplayStyle {
            // Unmatched codes, such as 7, fall back to NORMAL.
            return values().firstOrNull { it.type == typeValue } ?: NORMAL
        }
    }

    val isManga: Boolean
        get() = type == MANGA_L_TO_R.type || type == MANGA_R_TO_L.type

    val isMangaLTR: Boolean
        get() = type == MANGA_L_TO_R.type
}
