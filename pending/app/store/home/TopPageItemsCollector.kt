/*
 * Handles updates to the top page items. Once the top page is active and both gating states are
 * true, it either patches the changed items in place or reloads the whole page.
 */
package app.store.home

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class TopPageItemsCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>> {
    override suspend fun emit(value: Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>) {
        handleTopPageItems(value)
    }

    private suspend fun handleTopPageItems(pair: Pair<Map<UserListArticleTopPageItems.Data.ItemsData, Boolean>, Boolean>) {
        if (!HomeViewModel.isTopPageActive(viewModel)) return
        // Wait until both states become true
        viewModel.savingModeState.first { it }
        viewModel.showAllCoverState.first { it }
        val itemsMap = pair.first
        val refresh = pair.second
        // Patching needs at least one entry flagged true. For example, {a=false, b=true} is
        // patched, while {a=false} or an empty map causes a reload using the emitted refresh flag.
        if (itemsMap.isNotEmpty() && itemsMap.any { (_, isUpdate) -> isUpdate }) {
            viewModel.applyMixedItemsUpdate(itemsMap)
        } else {
            viewModel.reloadTopPage(refresh)
        }
    }
}
