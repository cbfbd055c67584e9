/*
 * Defines the states the see-all comment dialog renders: loading, a retry view holding a
 * TapToRetryItem, a list of rows, or one comment to scroll to.
 */
package com.dorvoza.readawrite.ui.seeallcomment

import app.article.list2.CommentItemViewModel
import app.model3.ListItem2
import app.model3.TapToRetryItem

sealed interface CommentViewState {
    object LoadingState : CommentViewState
    class LoadedState(val viewModel: TapToRetryItem) : CommentViewState
    class ItemsState(val items: List<ListItem2>) : CommentViewState
    class ScrollToItemState(val item: CommentItemViewModel) : CommentViewState
}
