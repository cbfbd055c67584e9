package app.myfollow

import app.binding.adapters.BasePresenter
import app.binding.adapters.LifecycleAware
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import followitem.FollowItemViewModel

/**
 * Screen for editing follows; callbacks take the row's FollowItemViewModel.
 */
interface EditMyFollowView : BasePresenter, LifecycleAware, SwipeRefreshLayout.OnRefreshListener {
    fun isEditable(): Boolean
    fun reload()
    fun onItemMoved(item: FollowItemViewModel)
    fun openItemDetail(item: FollowItemViewModel)
    fun unfollow(item: FollowItemViewModel)
}
