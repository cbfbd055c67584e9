/*
 * Reads scroll hints from the activity's initial data by checking its subtype.
 */
package com.dorvoza.readawrite.ui.reader.detail

/**
 * Helpers reading fields of [ArticleDetailActivity.InitialData].
 */
object InitialDataHelper {
    /**
     * Only ScrollToComment data gives a comment index; every other subtype returns -1.
     */
    fun getScrollToCommentIndex(data: ArticleDetailActivity.InitialData): Int {
        return if (data is ArticleDetailActivity.InitialData.SingleItem.ScrollToComment) {
            data.commentIndex
        } else {
            -1
        }
    }

    fun isDefaultScroll(data: ArticleDetailActivity.InitialData): Boolean {
        return data is ArticleDetailActivity.InitialData.SingleItem.Default2 && data.isDefault
    }
}
