package com.dorvoza.readawrite.ui.view.listbottomsheet

/**
 * A choice listener that can also load the sheet's list again, when the user taps the retry row.
 */
interface RetryChapterListener {
    fun onRetry()
}
