package app.binding.adapters

import app.campaign.CategoryItem

/**
 * A store section's own actions, as its header and footer rows send them: expand or collapse it,
 * refresh its popular tags, reload it after a failure, close it, or load it again.
 */
interface BooleanCallback {
    fun onExpandToggle(type: CategoryItem)

    fun onPopularTagRefresh(type: CategoryItem)

    fun onReloadRequested(type: CategoryItem)

    fun onCloseSection(type: CategoryItem)

    fun reloadSection(type: CategoryItem)
}
