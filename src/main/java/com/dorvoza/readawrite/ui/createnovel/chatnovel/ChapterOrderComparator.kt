/*
 * Sorts chapter items ascending by chapterOrder, so orders 3, 1, 2 become 1, 2, 3.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.chatnovel.create.ArticleChapterItem

class ChapterOrderComparator : Comparator<ArticleChapterItem> {
    override fun compare(o1: ArticleChapterItem, o2: ArticleChapterItem) = compareValues(o1.chapter.chapterOrder, o2.chapter.chapterOrder)
}
