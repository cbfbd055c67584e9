/*
 * Suspends while the presenter fetches author info, returning nothing.
 */
package com.dorvoza.readawrite.ui.reader.detail

class ArticleContentLoader(
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend fun load() {
        presenter.fetchAuthorInfo()
    }
}
