/*
 * For each chapter, emits chapterTitle and chapterSubtitle joined by one space; for example, title
 * Part One and subtitle Dawn give Part One Dawn.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ChapterTitleCollector(private val collector: FlowCollector<String>) : FlowCollector<ArticleChapter> {
    override suspend fun emit(value: ArticleChapter) {
        collector.emit("${value.chapterTitle} ${value.chapterSubtitle}")
    }
}
