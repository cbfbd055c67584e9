package app.commentdetail.view

import app.comment.ui2.CommentView
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailUIState

/**
 * The comment detail screen's presenter, bound to the swipe-to-refresh list as its item state.
 */
interface RefreshPresenter : CommentView {
    fun getUiState(): CommentDetailUIState
    fun refresh()
    fun attachView(view: CommentDetailView)
    fun onDestroyView()
}
