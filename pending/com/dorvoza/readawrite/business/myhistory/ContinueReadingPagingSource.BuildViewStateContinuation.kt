/*
 * Folds each page-fetch result into the running view state for the scan in the paging pipeline. It
 * starts from the items already on screen, except while the first page of a refresh is pending. A
 * failure either keeps those items or turns into an error state. A success first records the page
 * position in the shared paging state, then appends the transformed articles. The returned
 * accumulator always has isFirstPageLoading cleared, so later results append rather than replace.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.ScanAccumulator
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.ViewState
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import kotlinx.coroutines.flow.update
import app.callback3.Result
import storearticle.ArticleItemTransformer
import util.getErrorMessage

class BuildViewStateContinuation(private val outer: ContinueReadingPagingSource) {

    suspend fun combine(
        acc: ScanAccumulator,
        result: Result<Status, MyHistoryPage>,
    ): ScanAccumulator {
        // While the first page is pending, the items carried in the initial state are dropped, so
        // a refresh replaces the list. For example, an initial Refreshed([a, b]) plus a first page
        // [c] gives [c], not [a, b, c].
        val currentItems = if (acc.isFirstPageLoading) {
            emptyList()
        } else {
            when (val vs = acc.viewState) {
                is ViewState.Loaded -> vs.items
                is ViewState.Refreshed -> vs.items
                is ViewState.ErrorWithItems -> vs.items
                else -> emptyList()
            }
        }

        val newViewState = when {
            result.isFailure -> {
                val failure = result.failure
                // A failure with code 5 is never shown as an error: with no items it becomes
                // Completed, otherwise the current items stay Loaded.
                if (failure?.code == 5) {
                    if (currentItems.isEmpty()) ViewState.Completed else ViewState.Loaded(currentItems)
                } else {
                    // The message falls back to an empty string when the failure is null or cannot
                    // be parsed into a message.
                    val errorMsg = failure?.let {
                        it.parseToGenericWebServiceFailure()?.getErrorMessage() ?: ""
                    } ?: ""
                    if (currentItems.isEmpty()) {
                        ViewState.Error(errorMsg)
                    } else {
                        ViewState.ErrorWithItems(errorMsg, currentItems)
                    }
                }
            }
            else -> {
                val page = result.success!!
                // The next fetch reads this start index and count. FilterFlow reads hasNextPage to
                // decide whether any further trigger may load.
                outer.pagingState.update {
                    it.copy(
                        successPageNo = page.startIndex,
                        accumulatedArticleCount = page.pageSize,
                        hasNextPage = page.hasMore,
                    )
                }
                val newItems = if (outer.isSortable) {
                    ArticleItemTransformer.transformNew(page.articles)
                } else {
                    ArticleItemTransformer.transform(page.articles, outer.pageSize)
                }
                val items = currentItems + newItems
                // Order matters here: an empty list is Completed even when the page reports more,
                // and Refreshed marks a list that can still grow.
                when {
                    items.isEmpty() -> ViewState.Completed
                    page.hasMore -> ViewState.Refreshed(items)
                    else -> ViewState.Loaded(items)
                }
            }
        }
        return ScanAccumulator(isFirstPageLoading = false, viewState = newViewState)
    }
}
