/*
 * Converts each upstream value into a chapter info item by passing it to the view model's
 * createChapterInfoStatic builder.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.article.list2.ItemModel
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import kotlinx.coroutines.flow.FlowCollector

class ChapterInfoCollector<T>(
    private val viewModel: NewChapterReaderViewModel,
    private val collector: FlowCollector<ItemModel>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null passes this cast and reaches the builder; any value of another type throws a
        // ClassCastException here.
        val chapter = value as ArticleChapter?
        collector.emit(viewModel.createChapterInfoStatic(chapter))
    }
}
