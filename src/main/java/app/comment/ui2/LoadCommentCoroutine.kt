/*
 * Chooses which comment load the presenter runs: one article's comments when the filter names a
 * single article, otherwise comments across the publisher.
 */
package app.comment.ui2

import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

suspend fun loadComment(
    wl: CommentPresenterImpl,
    type: CommentPageType
) {
    // Any other page type fails this cast with a ClassCastException.
    val page = type as CommentPageType.MyCommentPage.MyCommentParagraph
    val t = page.filterType
    if (t is MyCommentFilterType.CommentInMyArticles.SingleArticle) {
        wl.loadSingleArticleComments(t.guid)
    } else {
        wl.loadPublisherComments()
    }
}
