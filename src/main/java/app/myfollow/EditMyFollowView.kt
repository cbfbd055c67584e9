/*
 * Presenter contract for the follow-edit screen; besides these actions it also acts as the swipe
 * refresh listener, so the refresh layout calls onRefresh.
 */
package app.myfollow

import app.binding.adapters.BasePresenter
import app.binding.adapters.LifecycleAware
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.author.item.AuthorInfoItem

/**
 * Screen for editing follows; callbacks take the row's AuthorInfoItem.
 */
interface EditMyFollowView : BasePresenter, LifecycleAware, SwipeRefreshLayout.OnRefreshListener {
    fun isEditable(): Boolean
    fun reload()
    fun onItemMoved(item: AuthorInfoItem)
    fun openItemDetail(item: AuthorInfoItem)
    fun unfollow(item: AuthorInfoItem)
    fun onAddClick()
    fun onRetry()
    override fun onRefresh()
}
