/*
 * Gets rating info from the article manager through ManagerLocator, then stores it on the given
 * view model.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.article.list2.ArticleDetailViewModel
import app.callback3.ManagerLocator

internal class RatingInfoLoadCoroutine(
    private val viewModel: ArticleDetailViewModel
) {
    suspend operator fun invoke() {
        val ratingInfo = ManagerLocator.getArticleManager().getRatingInfo()
        viewModel.setRatingInfo(ratingInfo)
    }
}
