/*
 * Saves the presenter's current article through settings and sets ttsEnabled on the article model
 * whatever the outcome. On failure it shows a formatted error toast; on success it stops the
 * view's refresh indicator.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.utils.CountFormatter
import app.utils.ToastHelper

internal class ShelfDeleteConfirmCoroutine(
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend operator fun invoke() {
        val result =
            presenter.settings.saveArticles(listOf(presenter.articleModel.article))
        presenter.articleModel.ttsEnabled = true
        if (result.isFailure) {
            ToastHelper.show(CountFormatter.formatError(result.failure!!))
        } else {
            presenter.view?.setRefreshing(false)
        }
    }
}
