/*
 * Sorts chapter items descending by chapterOrder by swapping the arguments, so orders 1, 3, 2
 * become 3, 2, 1.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.chatnovel.create.ArticleChapterItem

class ChapterOrderReverseComparator : Comparator<ArticleChapterItem> {
    override fun compare(o1: ArticleChapterItem, o2: ArticleChapterItem) = compareValues(o2.chapter.chapterOrder, o1.chapter.chapterOrder)
}
