/*
 * Callbacks for refreshing and for receiving a loaded chapter item model.
 */
package app.article.view

import app.article.list2.ChapterItemViewModel

interface ArticleView {
    fun onRefresh()
    fun onDataLoaded(item: ChapterItemViewModel)
}
