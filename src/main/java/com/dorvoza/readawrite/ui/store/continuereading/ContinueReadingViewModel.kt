/*
 * Holds the continue-reading pager for one screen and turns screen events into pager calls.
 * Foreground state set by the fragment reaches the pager as a read-only flow. The pager's view
 * states are exposed unchanged as pagingFlow. Promoted-item clicks are forwarded as single-shot
 * events for the fragment to open the reader.
 */
package com.dorvoza.readawrite.ui.store.continuereading

import app.binding.adapters.BasePresenter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource
import com.dorvoza.readawrite.business.setting.ISettingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import storearticle.PromotedArticleItem
import storearticle.PromotedArticleListener
import app.utils.SingleLiveEvent
import app.utils.createChildScope

class ContinueReadingViewModel(
    private val pageType: PageType?,
    settingManager: ISettingManager,
) : ViewModel(), PromotedArticleListener, BasePresenter {

    /**
     * Holds the last clicked item; the fragment observes it to start the reader.
     */
    val itemEvents = SingleLiveEvent<PromotedArticleItem>()

    // Whether the screen is currently in the foreground
    private val foregroundState = MutableStateFlow(false)

    /**
     * Only the first page, of up to 20 articles, is requested, and sorting is off.
     */
    private val pager = ContinueReadingPagingSource(
        isViewActive = foregroundState.asStateFlow(),
        scope = viewModelScope.createChildScope(),
        pageType = pageType,
        isFirstPageOnly = true,
        pageSize = 20,
        isSortable = false,
    )
    /**
     * States come straight from the pager; the view model does not transform them.
     */
    val pagingFlow = pager.observeViewState

    fun setForeground(isForeground: Boolean) {
        // Starts false, so the pager treats the screen as inactive until the first onResume.
        foregroundState.value = isForeground
    }

    override fun onPromotedItemClick(item: PromotedArticleItem) {
        itemEvents.value = item
    }

    class ViewModelFactory(
        private val pageType: PageType?,
        private val settingManager: ISettingManager,
    ) : ViewModelProvider.Factory {
        /**
         * Unchecked because the factory returns this view model for whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContinueReadingViewModel(pageType, settingManager) as T
        }
    }

    override fun onRetryClick() {
        // Both the retry layout and swipe-to-refresh do a full reload, while retry below calls the
        // pager's retry instead.
        pager.reload()
    }

    fun refresh() {
        pager.reload()
    }

    override fun retry() {
        pager.retry()
    }

    fun loadMore() {
        // Called from the fragment's load-more hook on the recycler view.
        pager.loadNextPage()
    }
}
