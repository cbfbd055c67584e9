/*
 * Holds the observable state and list items for the comment screen: loading, error, refresh and
 * login flags, the title and subtitle of the current filter, and the empty-state content. Loading
 * and retry callbacks from the list are passed on to each item that itself implements
 * ItemCallbacks. replaceItems swaps the whole list at once and sets isEnabled and hasMore to
 * false.
 */
package com.dorvoza.readawrite.ui.main.comment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.binding.adapters.EmptyStateViewModel
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.CoverSettingItem
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.utils.UiHelper

class MyCommentViewModel : ItemCallbacks {
    companion object{
        private val DEFAULT_FILTER: MyCommentFilterType = MyCommentFilterType.CommentInMyArticles.AllArticles
    }

    /**
     * Each of these three callbacks walks items and passes the event only to items that implement
     * ItemCallbacks; other items are skipped.
     */
    override fun onRetryClick() {
        items.forEach { item ->
            if (item is ItemCallbacks) {
                item.onRetryClick()
            }
        }
    }

    override fun onLoadingStart() {
        items.forEach { item ->
            if (item is ItemCallbacks) {
                item.onLoadingStart()
            }
        }
    }

    override fun onLoadingEnd() {
        items.forEach { item ->
            if (item is ItemCallbacks) {
                item.onLoadingEnd()
            }
        }
    }

    var filterType: MyCommentFilterType = DEFAULT_FILTER
    val isRefreshing = ObservableBoolean()
    val isEnabled = ObservableBoolean(true)
    val hasMore = ObservableBoolean(false)
    val isVisible = ObservableBoolean(true)
    val isLoggedIn = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val isError = ObservableBoolean()
    val colorRes = ResourceUtils.getColor(R.color.colorGrey6)

    private val headerItem = TapToRetryItem(true, "")
    private val footerItem = CoverSettingItem()
    private val mutableItems = mutableListOf<ListItem2>()
    /**
     * Returns mutableItems itself, not a copy, so callers see later changes made by replaceItems.
     */
    val items: List<ListItem2>
        get() = mutableItems
    var title: ObservableField<String> = ObservableField(DEFAULT_FILTER.title)
    /**
     * The default filter is AllArticles, which is a CommentInMyArticles, so the subtitle starts as
     * its resource text; only MyComment would give the empty string.
     */
    var subtitle: ObservableField<String> = ObservableField(DEFAULT_FILTER.let { if (it is MyCommentFilterType.CommentInMyArticles) it.subtitle else "" })
    var emptyState = EmptyStateViewModel(UiHelper.getString(R.string.there_are_no_recent_comments))
    val emptyIconRes: ObservableInt = ObservableInt(R.drawable.ic_chat_white)
    /**
     * Computed once from filterType when the object is built; assigning filterType later does not
     * update this flag.
     */
    val isArticleFilterVisible: ObservableBoolean = ObservableBoolean(filterType is MyCommentFilterType.CommentInMyArticles)

    fun replaceItems(mainCommentItems: List<ListItem2>) {
        // After clear, the header and footer items are in the list only if mainCommentItems
        // contains them.
        mutableItems.remove(footerItem)
        mutableItems.remove(headerItem)
        mutableItems.clear()
        mutableItems.addAll(mainCommentItems)
        // Both flags are set to false on every replace, whatever the new list holds, including an
        // empty list.
        isEnabled.set(false)
        hasMore.set(false)
    }

}
