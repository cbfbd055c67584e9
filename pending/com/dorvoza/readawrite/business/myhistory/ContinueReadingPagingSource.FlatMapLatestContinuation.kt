/*
 * Builds the view-state stream for one refresh. It resets the shared paging state and seeds the
 * scan with the items from the previous view state. Initial, next-page and retry triggers pass
 * through FilterFlow. Each trigger starts a fetch wrapped so that isLoading is set before the
 * fetch and cleared afterwards. Each result is folded by BuildViewStateContinuation, so the seeded
 * state is emitted first and each fetch adds one more state.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.PagingState
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.ScanAccumulator
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource.ViewState
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import app.callback3.Result
class FlatMapLatestContinuation(private val outer: ContinueReadingPagingSource) {
    suspend operator fun invoke(collector: FlowCollector<ViewState>, unit: Unit) {
        // The last view state must be read before the reset below, because the reset replaces the
        // whole paging state.
        val lastVs = outer.pagingState.value.lastViewState
        outer.pagingState.value = PagingState()  // reset for refresh

        // Any earlier list is re-shown as Refreshed so items stay visible during the reload. With
        // no list, it starts at Loading.
        val initialVs = when (lastVs) {
            is ViewState.Loaded -> ViewState.Refreshed(lastVs.items)
            is ViewState.Refreshed -> ViewState.Refreshed(lastVs.items)
            is ViewState.ErrorWithItems -> ViewState.Refreshed(lastVs.items)
            else -> ViewState.Loading
        }

        // Page loads are triggered by the initial load, the next-page trigger and the retry trigger.
        val pageTriggers = merge(
            flowOf(Unit).onEach(PageTriggerStartContinuation(outer)::invoke),
            outer.nextPageTrigger.drop(1)
                .map { }
                .onEach(PageTriggerResetContinuation(outer)::invoke),
            outer.retryTrigger.drop(1)
                .map { }
                .onEach(PageTriggerRetryContinuation(outer)::invoke),
        )
        // flatMapLatest cancels an unfinished fetch when a newer trigger passes the filter.
        // onCompletion still runs on cancellation or error, so isLoading is cleared in every case.
        collector.emitAll(
            FilterFlow(pageTriggers, outer)
                .flatMapLatest {
                    flow<Result<Status, MyHistoryPage>> { LoadPageContinuation(outer)(this) }
                        .onStart { ResetLoadingContinuation(outer)(this) }
                        .onCompletion { LoadErrorContinuation(outer)(this, it) }
                }
                .scan(
                    ScanAccumulator(isFirstPageLoading = true, viewState = initialVs),
                    operation = BuildViewStateContinuation(outer)::combine,
                )
                .map { it.viewState }
                .onEach(NoOpContentCollector(outer)::invoke)
        )
    }
}
