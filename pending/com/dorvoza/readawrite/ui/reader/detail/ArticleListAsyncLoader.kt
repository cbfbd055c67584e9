/*
 * Runs a new ArticleDetailUseCase for the article and returns its result, passing whether the
 * presenter's initial data asks for default scrolling and the comment id to scroll to.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.articles.usecase.ArticleDetailUseCase
import com.dorvoza.readawrite.business.articles.model.Article

class ArticleListAsyncLoader(
    private val article: Article,
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend fun load(): ArticleDetailUseCase.ArticleDetailResult {
        val useCase = ArticleDetailUseCase()
        // True only when the initial data is a Default2 whose isDefault flag is set.
        val isDefaultScroll = InitialDataHelper.isDefaultScroll(presenter.getInitialData())
        val scrollToCommentId = presenter.getInitialData().getCommentId()
        return useCase.execute(article, isDefaultScroll, scrollToCommentId)
    }
}
