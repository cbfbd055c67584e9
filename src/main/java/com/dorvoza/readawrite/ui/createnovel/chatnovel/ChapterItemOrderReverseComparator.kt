/*
 * Orders list items descending by chapterOrder by swapping the arguments, and each item must be an
 * ArticleChapterItem or the cast throws.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.model3.ListItem2
import app.chatnovel.create.ArticleChapterItem

class ChapterItemOrderReverseComparator : Comparator<ListItem2> {
    override fun compare(o1: ListItem2, o2: ListItem2) = compareValues(o2.let { (it as ArticleChapterItem).chapter.chapterOrder }, o1.let { (it as ArticleChapterItem).chapter.chapterOrder })
}
