package com.dorvoza.readawrite.ui.reader.chapter


/** Page controls and reload of the reader. */
interface ReaderActionHandler {
    fun setPageControllerEnabled(enabled: Boolean)
    fun isPreviousChapterVisibleInMode(): Boolean?
    fun onReloadClicked()
}
