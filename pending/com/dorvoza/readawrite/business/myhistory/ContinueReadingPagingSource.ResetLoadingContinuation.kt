/*
 * Marks the shared paging state as loading when a page fetch flow starts. This makes FilterFlow
 * drop further triggers until the fetch completes.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.callback3.Result
class ResetLoadingContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(collector: FlowCollector<Result<Status, MyHistoryPage>>) {
        outer.pagingState.update { it.copy(isLoading = true) }
    }
}
