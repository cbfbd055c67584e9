/*
 * Each emission, whatever the pair holds, opens the home dialog and resets its list state.
 */
package app.store.home

import app.articles.usecase.ItemListComparator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the dialog and sets the dialog list state.
 */
internal class HomeDialogCollector(
    private val vm: HomeViewModel
) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        vm.dialogState.value = true
        // One-entry map of empty items data to false, paired with true.
        vm.dialogListState.value =
            mapOf(ItemListComparator.emptyItemsData() to false) to true
    }
}
