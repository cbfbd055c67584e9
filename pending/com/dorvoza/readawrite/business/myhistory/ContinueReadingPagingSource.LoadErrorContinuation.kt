/*
 * Clears the isLoading flag when a page fetch flow finishes, whether normally, with an error or by
 * cancellation. The error itself is ignored.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.callback3.Result
class LoadErrorContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Status, MyHistoryPage>>,
        error: Throwable?,
    ) {
        outer.pagingState.update { it.copy(isLoading = false) }
    }
}
