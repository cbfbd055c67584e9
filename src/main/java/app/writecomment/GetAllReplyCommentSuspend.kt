/*
 * Loads the replies to a paragraph comment on a my-comment page by passing its article, chapter
 * and paragraph ids to loadReplyCommentParagraph.
 */
package app.writecomment

import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

suspend fun CommentItemPresenterImpl.getAllReplyCommentSuspend(pageType: CommentPageType, item: CommentItemViewModel, isMyReply: Boolean, commentKey: String?, previousObject: String?, commentNumber: String?, isReplyMode: Boolean) {
    // This cast throws ClassCastException for any other page type, and nothing loads if any of the
    // three ids is null.
    pageType as CommentPageType.MyCommentPage.MyCommentParagraph
    val articleGuid = pageType.commentArticleGuid
    val paragraphId = pageType.commentParagraphId
    val chapterGuid = pageType.commentChapterGuid
    if (articleGuid != null && chapterGuid != null && paragraphId != null) {
        // Items of type three or four use comment type 4, and all others use 2.
        val typeCommentForAll = if (item.isTypeThreeOrFour) 4 else 2
        loadReplyCommentParagraph(item, commentKey, previousObject, commentNumber, isReplyMode, typeCommentForAll, articleGuid, chapterGuid, paragraphId, isMyReply)
    }
}
