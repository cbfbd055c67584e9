/*
 * Models the detail screen as empty, closed, or loaded with an ArticleDetailUseCase result.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.articles.usecase.ArticleDetailUseCase

sealed class ArticleDetailState {
    object EmptyState : ArticleDetailState()
    object ClosedState : ArticleDetailState()
    class Loaded(val data: ArticleDetailUseCase.ArticleDetailResult) : ArticleDetailState()
}
