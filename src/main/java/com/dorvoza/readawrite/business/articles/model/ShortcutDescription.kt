/*
 * Pairs a shortcut text with a numeric id.
 */
package com.dorvoza.readawrite.business.articles.model

data class ShortcutDescription(
    val id: Int,
    val shortcutText: String
)
