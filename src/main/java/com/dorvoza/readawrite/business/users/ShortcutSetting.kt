/*
 * Describes one category shortcut: its id, enabled state, page count, sort order, and optional
 * parent, title, colour and limit. empty() sets page count and sort order to 0 and every optional
 * field to null.
 */
package com.dorvoza.readawrite.business.users

open class ShortcutSetting(
    val categoryId: Int,
    val enabled: Boolean,
    val pageCount: Int,
    private val parentId: Int?,
    private val title: String?,
    val sortOrder: Int,
    private val colorId: Int? = null,
    val limit: Int? = null,
) {

    companion object {
        fun empty(categoryId: Int, enabled: Boolean) = ShortcutSetting(
            categoryId = categoryId,
            enabled = enabled,
            pageCount = 0,
            parentId = null,
            title = null,
            sortOrder = 0,
        )
    }
}
