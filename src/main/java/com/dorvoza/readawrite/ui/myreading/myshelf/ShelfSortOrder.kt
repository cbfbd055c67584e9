/*
 * Lists the shelf sort orders, each with a name resource, a description resource and a fixed key
 * string.
 */
package com.dorvoza.readawrite.ui.myreading.myshelf

import com.dorvoza.readawrite.R
import app.utils.UiHelper.getString

enum class ShelfSortOrder(val nameResId: Int, val descResId: Int, val key: String) {
    BY_ADD_TO_SHELF(R.string.menu_sort_add_to_shelf_date, R.string.menu_sort_add_to_shelf_date_desc, "add_shelf_date"),
    BY_EDIT_DATE(R.string.menu_sort_edit_date, R.string.menu_sort_edit_date_desc, "edit_date"),
    /**
     * These key strings are plain literals that do not change with locale, unlike the labels that
     * fromString compares.
     */
    BY_RECENT_ACTIVITY(R.string.menu_sort_recent_activity, R.string.menu_sort_recent_activity_desc, "reading_date");

    companion object {
        // Matches the localized name label; unknown labels fall back to BY_ADD_TO_SHELF.
        fun fromString(data: String): ShelfSortOrder {
            return ShelfSortOrder.values().firstOrNull {
                // Only nameResId is compared, so a description label never matches and falls
                // through to the default.
                data == getString(it.nameResId)
            } ?: BY_ADD_TO_SHELF
        }
    }
}
