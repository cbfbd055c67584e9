/*
 * Extends item-click handling with refresh-state control and a reload request.
 */
package app.publisher.articlelist

import app.binding.adapters.ItemClickListener

interface ArticleListListener : ItemClickListener {
    fun setRefreshing(flag: Boolean)
    fun onReloadRequested()
}
