/*
 * Adapts reading-history flows by hand. ItemStateFlow and the two ViewStateMap flows each wrap the
 * downstream collector in a matching collector that forwards a changed value, so collecting the
 * outer flow collects the upstream directly. ContinueReadingFlatMapLatest builds an inner flow
 * that emits Unit first and then the loaded histories. It reports a load failure through the
 * source's view state.
 */
package com.dorvoza.readawrite.business.myhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ContinueReadingPagingSource {
    class ItemStateFlow(
        private val upstream: Flow<ScanAccumulator>,
    ) : Flow<ViewState> {
        override suspend fun collect(collector: FlowCollector<ViewState>) {
            upstream.collect(ItemStateCollector(collector))
        }

    }

    class ItemStateCollector(
        private val downstream: FlowCollector<ViewState>,
    ) : FlowCollector<ScanAccumulator> {
        /**
         * Forwards only the accumulator's viewState, so each scan step reaches downstream as its
         * current ViewState.
         */
        override suspend fun emit(value: ScanAccumulator) {
            downstream.emit(value.viewState)
        }
    }

    class ViewStateMapFlow(
        private val upstream: Flow<Any?>,
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(ViewStateMapCollector(collector))
        }

    }

    class ViewStateMapCollector(
        private val downstream: FlowCollector<Unit>,
    ) : FlowCollector<Any?> {
        // The emitted number is only used as a trigger; downstream receives Unit.
        override suspend fun emit(value: Any?) {
            (value as Number).toInt()
            // A null or non-number value makes the cast above throw before Unit is emitted, which
            // ends the collection.
            downstream.emit(Unit)
        }
    }

    class ViewStateMapFlowAlt(
        private val upstream: Flow<Any?>,
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(ViewStateMapCollectorAlt(collector))
        }

    }

    class ViewStateMapCollectorAlt(
        private val downstream: FlowCollector<Unit>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            (value as Number).toInt()
            downstream.emit(Unit)
        }
    }

    class ContinueReadingFlatMapLatest(
        private val source: ContinueReadingPagingSource,
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<Any?>,
            upstream: Unit,
        ) {
            // The Unit from onStart reaches the collector before loadHistories runs; if loading
            // throws, catch switches the view to the error state and the flow completes without
            // emitting histories.
            val stateHolder = flow<Any?> {
                emit(source.myRepository.loadHistories())
            }
                .onStart { emit(Unit) }
                .catch {
                    val error = MyHistoryViewState.Error
                    source.updateViewState(error)
                }

            collector.emitAll(stateHolder)
        }
    }
}
