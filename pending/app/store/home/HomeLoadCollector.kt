package app.store.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Waits until both load conditions are true, then refreshes the "you may also like" section if allowed.
 */
internal class HomeLoadCollector(
    private val vm: HomeViewModel
) : FlowCollector<Boolean> {

    /**
     * The emitted value is ignored; each emission runs the checks anew and may suspend until both
     * states turn true.
     */
    override suspend fun emit(value: Boolean) {
        if (!vm.canLoadPages())
            return

        vm.savingModeState.first { it }

        vm.featureShowAllCoverState.first { it }

        if (vm.userConsentFlow.value) {
            vm.refreshYouMayAlsoLike()
        }
    }
}
