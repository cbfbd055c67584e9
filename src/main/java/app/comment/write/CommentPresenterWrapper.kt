/*
 * Wraps a CommentPresenterImpl for a publisher page and forwards every CommentView call to it by
 * delegation. The constructor builds the page type from the article's guid and publisher id, with
 * an empty string for either one that is null. It gives the presenter a child of the passed scope
 * and routes the presenter's reply and comment-change callbacks back into the CommentBoxView. The
 * loaded flag ties loadComments and release together, so the list is filled once and is cleared
 * only after it was filled.
 */
package app.comment.write

import app.article.list2.CommentItemViewModel
import app.utils.createChildScope
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.DismissCallback
import app.comment.ui2.CommentListener
import app.comment.ui2.CommentPresenterImpl
import app.comment.ui2.CommentView
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope

/**
 * The listener is a default parameter that the default presenter reads, so a listener passed in by
 * a caller is also the one the presenter reports to.
 */
class CommentPresenterWrapper(private val view: CommentBoxView, private val article: Article, private val scope: CoroutineScope, private val commentNotifyListener: CommentListener = object : CommentListener {
    override fun onCommentAction(action: Int, failureDescription: String) {

    }

    /**
     * Replies replace the whole shown list: stickers are disabled and the view collapsed before a
     * copy of the list goes to setStickers.
     */
    override fun onRepliesLoaded(commentViewList: List<ListItem2>, isNew: Boolean, item: CommentItemViewModel?, discarded: Int) {
        view.setStickersEnabled(false)
        view.setExpanded(false)
        val result = commentViewList.toList()

        view.setStickers(result)
    }

    override fun onCommentChanged(item: CommentItemViewModel, isDeleted: Boolean) {
        view.addComment(item)
    }
}, private val commentPresenterImpl: CommentPresenterImpl = CommentPresenterImpl(
    pageType = CommentPageType.PublisherPage(
        articleGuid = article.articleGuid ?: "",
        publisherId = article.userIdPublisher ?: ""
    ),
    view = view,
    listener = commentNotifyListener,
    scope = scope.createChildScope()
)) : CommentView by commentPresenterImpl, DismissCallback {
    // Set by the first loadComments and reset by release, so showEmpty2 runs only once until the
    // list has been cleared again.
    private var loaded = false
    fun release() {
        if (loaded) {
            commentPresenterImpl.clearList()
            loaded = false
        }
    }

    fun refresh() {
        commentPresenterImpl.showError()
    }

    fun setArticle(article: Article) {
        commentPresenterImpl.showPublisherArticleComments(article = article)
    }

    fun loadComments() {
        view.setExpanded(false)
        view.setStickersEnabled(true)
        setRefreshing(true)
        if (!loaded) {
            commentPresenterImpl.showEmpty2()
            loaded = true
        }
    }

    // Runs refresh before loadComments, the same order the fragment's first onResume uses.
    override fun onDismiss() {
        refresh()
        loadComments()
    }
}
