/*
 * Sends the article info result to the presenter's chapter-purchase handling when the state
 * carries data, loaded or failed-with-data; other states do nothing.
 */
package com.dorvoza.readawrite.ui.reader.detail

class ArticleInfoLoader(
    private val state: ArticleLoadState,
    private val presenter: ArticleDetailPresenterImpl
) {
    fun load() {
        when (state) {
            is ArticleLoadState.LoadFailedState.LoadDataState -> presenter.handleChapterPurchase(state.data)
            is ArticleLoadState.ContentLoadedState -> presenter.handleChapterPurchase(state.data)
            else -> {}
        }
    }
}
