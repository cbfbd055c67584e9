package com.dorvoza.readawrite.ui.main.comment

import app.comment.ui2.CommentListView
import app.model3.ListItem2
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType

/**
 * The comment page as [CommentListPresenter] drives it: the comment list, the page's view model,
 * the sheet that picks one of the user's articles and the sheet that picks the filter type.
 */
interface MyCommentPageView : CommentListView {
    fun bindView(viewModel: MyCommentViewModel?)

    /** Shows the items again after one of them changed. */
    fun updateItems(items: List<ListItem2>)

    fun scrollToTop()

    /** Moves the list to the position, animated when showScroll is set. */
    fun scrollToPosition(position: Int, showScroll: Boolean)

    /** Opens the article sheet; the flag tells whether its articles are still loading. */
    fun showArticleSheet(list: List<ListBottomSheetItemType>, b: Boolean)

    fun setItemInSelectArticleBottomSheet(items: List<ListBottomSheetItemType>)

    fun showTapToRetryOnSelectArticleBottomSheet()

    fun dismissSelectArticleBottomSheet()

    fun showSelectCommentFilterBottomSheet(items: List<ListBottomSheetItemType>)

    fun dismissCommentFilterBottomSheet()
}
