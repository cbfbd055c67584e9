/*
 * Suspends while the presenter fetches donators, returning nothing.
 */
package com.dorvoza.readawrite.ui.reader.detail

class ArticleBodyAsyncLoader(
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend fun load() {
        presenter.fetchDonators()
    }
}
