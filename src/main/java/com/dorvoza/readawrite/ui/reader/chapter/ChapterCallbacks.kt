package com.dorvoza.readawrite.ui.reader.chapter

import app.items.ChapterItem

/** Chapter changes the reader screen answers: load, move to, reset or update a chapter. */
interface ChapterCallbacks {
    fun navigateToChapter(chapterGuid: String?)
    fun onChapterReset()
    fun onChapterItemUpdated(item: ChapterItem, refresh: Boolean)
    fun reloadArticleNoop()
}
