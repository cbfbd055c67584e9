/*
 * Reacts to a toggle: true hides the banner and reloads the current page, false only shows the
 * banner.
 */
package app.store.home

import kotlinx.coroutines.flow.FlowCollector

internal class HomeToggleCollector(
    private val vm: HomeViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        vm.setBannerShown(!value)
        if (!value)
            return

        // Without page loading allowed, falls back to loading just the recent page and skips the
        // cache reset.
        if (!vm.canLoadPages()) {
            vm.loadRecentPage(vm.pageIndex)
            return
        }

        vm.getArticleStoreCache().deletePage(vm.getPageType())
        vm.pageEvents.emitPage(vm.getPageType())
        if (vm.shouldShowRecentView() || vm.shouldRefreshRecentView()) {
            vm.loadRecentViewStatic(vm.pageIndex)
        }

        if (vm.isEmptyForL && vm.shouldLoadYouMayAlsoLike()) {
            vm.loadYouMayAlsoLikeStatic()
        }
    }
}
