/*
 * Reacts to network states. While the view state is not ready, it marks it ready and sets a
 * loading message once the host's network flag is true. A Connected state then triggers
 * presenter.onRefresh only if the state is ready.
 */
package app.store.home

import app.campaign.FeedViewModel
import app.networkstatus.NetworkState
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val host: FeedViewModel,
    private val presenter: StoreHomePresenter,
) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        // isReady is nullable, so null counts as not ready here.
        if (host.viewState.flags.isReady != true) {
            if (host.networkFlag.value) {
                host.viewState.flags.isReady = true
                host.viewState.messageState.message =
                    UiHelper.getString(R.string.loading_please_wait)
            }
        }
        when (value) {
            is NetworkState.Connected -> {
                // The ready check runs first, so the emission that sets isReady can also trigger
                // this refresh.
                if (host.viewState.flags.isReady == true) presenter.onRefresh()
            }
            else -> Unit
        }
    }
}
