/*
 * Watches network state emissions. If an emission arrives while loading is still in progress, it
 * moves the top page manager into internet saving mode and posts a failure message.
 */
package app.store.home

import com.dorvoza.readawrite.R
import app.networkstatus.NetworkState
import app.utils.UiHelper
import kotlinx.coroutines.flow.FlowCollector

class HomeStateCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        handleState(value)
    }

    private suspend fun handleState(state: NetworkState) {
        // Comparing with true treats both null and false as "not in saving mode".
        if (viewModel.topPageManager.internetSavingMode.value != true && viewModel.loadingFlow.value) {
            viewModel.topPageManager.internetSavingMode.value = true
            viewModel.topPageManager.updateState.value = UiHelper.getString(R.string.network_saving_mode_failed)
        }
        // This runs after the block above, so a Connected emission that has just turned saving
        // mode on triggers a refresh at once.
        if (state is NetworkState.Connected && viewModel.topPageManager.internetSavingMode.value == true) {
            viewModel.onRefresh()
        }
    }
}
