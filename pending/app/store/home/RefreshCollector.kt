/*
 * Collects Boolean pairs and ignores their values: each emission resets the presenter's refresh
 * state, then marks features as needing a refresh.
 */
package app.store.home

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(
    private val presenter: StoreHomePresenter,
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        presenter.refreshStateBridge().reset()
        presenter.setNeedRefreshFeatureBridge(true)
    }
}
