/*
 * Passes the article result of a loaded purchase to the presenter. The cast throws
 * ClassCastException unless purchaseResult is PurchaseResult.Loaded.
 */
package com.dorvoza.readawrite.ui.reader.detail

internal class LoadArticleContentCoroutine(
    private val purchaseResult: PurchaseResult,
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend operator fun invoke() {
        presenter.onPurchaseResult((purchaseResult as PurchaseResult.Loaded).articleResult)
    }
}
