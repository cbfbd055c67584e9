/*
 * Fetches one page using the start index and article count stored in the shared paging state, then
 * emits the result unchanged. It reads the state once, before the call.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlinx.coroutines.flow.FlowCollector
import app.callback3.Result
class LoadPageContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(collector: FlowCollector<Result<Status, MyHistoryPage>>) {
        val state = outer.pagingState.value
        // The position fields hold the values last written by a successful page, or the defaults
        // just after a refresh reset.
        val result = outer.myHistoryManager.fetchPage(
            pageType = outer.pageType,
            startPageIndex = state.successPageNo,
            startArticleCount = state.accumulatedArticleCount,
            isEndPageOnly = outer.isFirstPageOnly,
        )
        collector.emit(result)
    }
}
