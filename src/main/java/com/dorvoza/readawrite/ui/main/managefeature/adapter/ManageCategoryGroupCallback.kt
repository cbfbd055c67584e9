package com.dorvoza.readawrite.ui.main.managefeature.adapter

/**
 * Set on a category row whose group can be toggled as a whole (the cartoon page): the row tells
 * its group when it was toggled, then asks the group to refresh its all-selected state.
 */
interface ManageCategoryGroupCallback {
    fun onGroupToggled()

    fun onGroupRefreshed()
}
