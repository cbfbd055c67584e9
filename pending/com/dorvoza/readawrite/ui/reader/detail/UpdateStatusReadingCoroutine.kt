/*
 * Walks the list items in order. A chapter is marked read when its guid is found in the history
 * repository, and each group's chapters are handed to the presenter. Items of any other type are
 * skipped.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.article.list2.ChapterGroupItem
import app.article.list2.ChapterItemViewModel
import app.model3.ListItem2
import reader.chapter.ChapterItemsCalculator

internal class UpdateStatusReadingCoroutine(
    private val items: List<ListItem2>,
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend operator fun invoke() {
        ChapterItemsCalculator.logDebug("updateStatusReading")
        items.forEach { item ->
            when (item) {
                is ChapterItemViewModel -> {
                    val read = presenter.myHistoryRepository.isArticleInList(item.chapterGuid)
                    // A false lookup leaves the item as it is, so this pass never unmarks a
                    // chapter.
                    if (read) {
                        item.markRead()
                    }
                }
                is ChapterGroupItem -> {
                    presenter.setChapters2(item.chapters)
                }
            }
        }
    }
}
