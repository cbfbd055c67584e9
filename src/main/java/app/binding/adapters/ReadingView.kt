/*
 * Combines item selection and rating callbacks with binding a CategoryItem and attaching it to a
 * View.
 */
package app.binding.adapters

import android.view.View
import app.campaign.CategoryItem
import app.store.home.ItemSelectionListener

interface ReadingView : ItemSelectionListener, RatingCallback {
    fun bindItem(item: CategoryItem)
    fun attachView(view: View, item: CategoryItem)
}
