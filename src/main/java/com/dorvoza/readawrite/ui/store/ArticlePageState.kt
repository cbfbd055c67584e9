/*
 * Holds the article pages as LiveData, plus a start position and two optional listeners. Its
 * helper maps a pager position to the matching index in a wider item list.
 */
package com.dorvoza.readawrite.ui.store

import androidx.lifecycle.LiveData
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener

class ArticlePageState(
    val article: LiveData<List<ArticleDetailPageItem>>,

    // Immutables
    val position: Int = 0,
    val theme: ParagraphSelectListener? = null,
    val analytics: ActionListener? = null,
) {
    companion object {
        // Helpers/Utils
        fun findIndexInAllItems(
            /* ViewPager */
            position: Int,
            viewPagerItems: List<ArticleDetailPageItem>,

            allItems: List<ListItem2>,
        ): Int {
            // A position outside the pager list gives -1. Otherwise items are matched by equality,
            // so position 2 of [a, b, c] returns c's index in allItems, or -1 if c is not there.
            val viewPagerItem = viewPagerItems.getOrNull(position) ?: return -1

            allItems.forEachIndexed { index, item ->
                if (item == viewPagerItem) return index
            }

            return -1
        }
    }
}
