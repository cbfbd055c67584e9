package app.publisher2

import app.article.list2.ChapterItemViewModel

/**
 * Taps on a chapter row of an article's chapter list: the row itself, or its buy button.
 */
interface ArticleChapterListener {
    fun onEvent(viewModel: ChapterItemViewModel)
    fun onItemAdded(viewModel: ChapterItemViewModel)
}
