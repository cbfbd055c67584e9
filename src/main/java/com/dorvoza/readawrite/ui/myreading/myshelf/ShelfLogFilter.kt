/*
 * Lists the shelf log filter options, and each option carries the string resource for its label.
 */
package com.dorvoza.readawrite.ui.myreading.myshelf

import com.dorvoza.readawrite.R
import app.utils.UiHelper.getString

/**
 * My Shelf
 */

enum class ShelfLogFilter(val resId: Int) {
    /**
     * Because this entry is listed first, values() checks it first; it is also the fallback.
     */
    LOG_ALL_CHECK(R.string.opt_all),
    LOG_NEW_CHECK(R.string.opt_article_new),
    LOG_UPDATE_CHECK(R.string.opt_article_update),
    LOG_ETC_CHECK(R.string.opt_article_etc),
    LOG_END_CHECK(R.string.opt_article_end);

    companion object {

        // Matches the localized label; unknown labels fall back to LOG_ALL_CHECK.
        fun fromString(data: String): ShelfLogFilter {
            return values().firstOrNull {
                // The comparison uses the string resolved now, so results depend on the current
                // locale; a label resolved from R.string.opt_article_new gives LOG_NEW_CHECK.
                data == getString(it.resId)
            } ?: LOG_ALL_CHECK
        }
    }
}
