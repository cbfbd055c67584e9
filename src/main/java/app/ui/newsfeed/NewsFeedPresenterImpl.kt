/*
 * Loads the news feed through the NewsFeedCache and turns each outcome into one call on the
 * attached view. Item and menu clicks become NotificationClickActions that the view starts. A
 * browser action that requires a token first fetches a temporary token, trying twice, before it is
 * started. Work runs in GlobalScope coroutines on the main dispatcher and is not cancelled on
 * detach; every view call is null-safe, so results after attachView(null) go nowhere.
 */
package app.ui.newsfeed

import app.callback3.ManagerLocator
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.newsfeed.GetNewsFeedContent
import com.dorvoza.readawrite.business.newsfeed.NewsFeedCache
import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.getTempToken
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.newsfeed.adapter.toAdapterItems

class NewsFeedPresenterImpl(
        val manager: NewsFeedCache,
        private val userManager: UserManager = ManagerLocator.getUserManager()
) : NewsFeedPresenter {
    // View
    var view: NewsFeedView? = null
        private set

    override fun onRetry() = loadData(true)

    /** The retry view's callback (RetryListener); same as onRetry. */
    override fun onRetry3() = onRetry()

    /**
     * Does nothing while no view is attached; otherwise resets the state and loads with
     * isFirstLoad false.
     */
    override fun onReload() {
        view?.let {
            it.hideLoading()
            loadData()
        }
    }

    override fun onItemClicked(item: NewsFeedAdapterItem) {
        navigateToAction(item.btnActionType)
    }

    override fun onItemMenuClicked(item: NewsFeedAdapterItem) {
        navigateToAction(item.imgActionType)
    }

    override fun attachView(view: NewsFeedView?) {
        this.view = view
    }

    /**
     * Token-requiring browser actions are handled asynchronously and always end with
     * onActionCompleted; every other action is started at once.
     */
    private fun navigateToAction(action: NotificationClickAction) {
        if (action is NotificationClickAction.GoToBrowser && action.requireToken) {
            GlobalScope.launch(Dispatchers.Main) {
                val token: String? = userManager.token
                // Without a user token, the action ends without opening anything.
                if (token == null || token.isBlank()) {
                    view?.onActionCompleted()
                    return@launch
                }

                // Retries once when the first request fails
                var result = userManager.getTempToken()
                if (result.isFailure()) {
                    result = userManager.getTempToken()
                }

                if (result.isFailure()) {
                    // Reached only when both attempts failed; the user sees a toast and no
                    // navigation happens.
                    ToastHelper.showToast(UiHelper.getString(R.string.label_preview_failed))
                    view?.onActionCompleted()
                    return@launch
                }

                // The result is known to be successful here, so its success value is expected to be
                // non-null.
                view?.startNotificationAction(action.copy(isTempToken = true, token = result.success!!))
                view?.onActionCompleted()
            }
            // Returns so the synchronous path below does not also start the same action.
            return
        }
        view?.startNotificationAction(action)
        view?.onActionCompleted()
    }

    /**
     * Failed shows the error state, Updated and Unchanged show the empty state, Stale keeps the
     * current list; a null or empty success list also shows the empty state.
     */
    override fun loadData(isFirstLoad: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            manager
                    .loadNewsFeed(isFirstLoad)
                    .onFailure { status ->
                        when (status) {
                            GetNewsFeedContent.LoadStatus.Failed -> view?.showLoadingError()
                            GetNewsFeedContent.LoadStatus.Updated,
                            GetNewsFeedContent.LoadStatus.Unchanged -> view?.showEmptyState()
                            GetNewsFeedContent.LoadStatus.Stale -> view?.onRefreshFinished()
                        }
                    }
                    .onSuccess { list ->
                        when {
                            !list.isNullOrEmpty() -> view?.showItems(list.toAdapterItems())
                            else -> view?.showEmptyState()
                        }
                    }
        }
    }
}
