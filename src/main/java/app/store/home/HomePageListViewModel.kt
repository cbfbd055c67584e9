/*
 * Pairs a list item with its content type, and handles confirm by passing it on to that item.
 */
package app.store.home

import app.binding.adapters.ActionCallback
import app.campaign.CategoryItem
import app.model3.ListItem

data class HomePageListViewModel(val itemViewModel: ListItem?, val type: CategoryItem.ContentItem) : ActionCallback {

    override fun onConfirm() {
        val itemViewModel = itemViewModel
        // A null item, or one that is not an ActionCallback, makes confirm do nothing.
        if (itemViewModel is ActionCallback) {
            itemViewModel.onConfirm()
        }
    }

}
