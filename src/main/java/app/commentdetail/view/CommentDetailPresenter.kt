/*
 * Drives the comment-detail list by delegating loading and every CommentView action to a
 * CommentPresenterImpl built from the initial data, and reacts to its results through a
 * CommentListener. Loaded replies are stored in a RefreshState, which also serves as the header
 * state, and are then handed to the view. Changed comments trigger scrolls. The shared
 * CommentDetailUIState records whether the one-time delayed scroll has run, and it is returned for
 * saving.
 */
package app.commentdetail.view

import android.os.Handler
import app.article.list2.CommentItemViewModel
import app.comment.ui2.CommentListener
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentView
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.utils.createChildScope
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailInitialData
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailUIState
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import kotlinx.coroutines.CoroutineScope

class CommentDetailPresenter(
    private val view: CommentDetailView,
    private val initialData: CommentDetailInitialData,
    private val uiState: CommentDetailUIState,
    private val viewModel: RefreshState =
        RefreshState(),
    private val commentNotifyListener: CommentListener = object : CommentListener {
        override fun onCommentAction(commentId: Int, failureDescription: String) {
        }

        /**
         * A posted comment is always scrolled to. Otherwise a scroll happens only when the section
         * index is above 0, and only until uiState.enabled is set; for example, sectionIndex 0
         * never scrolls here. An index of -1 means the item is not in the list, so it is ignored.
         */
        override fun onCommentChanged(item: CommentItemViewModel, isPost: Boolean) {
            if(isPost) {
                val position = viewModel.indexOf(item)
                if(position == -1) return
                view.scrollToPosition(position)
            }
            else {
                if (initialData.sectionIndex > 0) {
                    val position = viewModel.indexOf(item)
                    if (position == -1) return
                    if(!uiState.enabled) {
                        view.scrollToPosition(position)
                        // Scroll again once the list has settled, then remember it was done
                        Handler().postDelayed({ scroll(view, position, uiState) }, 400)
                    }
                }
            }
        }

        /**
         * Runs on the Handler's looper 400 ms later; setting enabled here stops later changes from
         * scrolling again.
         */
        private fun scroll(view: CommentDetailView, position: Int, uiState: CommentDetailUIState) {
            view.scrollToPosition(position)
            uiState.enabled = true
        }

        override fun onRepliesLoaded(commentViewList: List<ListItem2>, fromClick: Boolean, item: CommentItemViewModel?, newOffset: Int) {
            for (pageItem in commentViewList) {
                if (pageItem is CommentItemViewModel) {
                    pageItem.setTitleOverride(initialData.titleName)
                }
                // Overwritten for every item, so it ends true only if the last item is a full-row
                // tap-to-retry; an empty list leaves it unchanged.
                viewModel.enabled.set(pageItem is TapToRetryItem && pageItem.tapToRetryType == TapToRetryType.FULL_ITEM)
            }
            viewModel.set(commentViewList)
            view.setReplies(viewModel.items())
        }
    },
    private val coroutineScope: CoroutineScope,
    private val commentPresenterImpl: CommentPresenterImpl = CommentPresenterImpl(
        pageType = CommentPageType.CommentDetailPage(
            initialData.titleGuid,
            initialData.titleName,
            initialData.sectionIndex,
            initialData.pageIndex
        ),
        view = view,
        listener = commentNotifyListener,
        scope = coroutineScope.createChildScope()
    )
) : RefreshPresenter , CommentView by commentPresenterImpl {

    override fun getUiState(): CommentDetailUIState = uiState

    override fun refresh() {
        commentPresenterImpl.clearList()
        commentPresenterImpl.loadComments()
    }

    // Ignores its argument and uses the view passed to the constructor.
    override fun attachView(view: CommentDetailView) {
        this.view.setHeaderState(viewModel)
        commentPresenterImpl.start()
    }

    override fun onDestroyView() {
        clearList()
    }
}
