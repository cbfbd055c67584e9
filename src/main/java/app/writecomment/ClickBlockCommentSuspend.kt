package app.writecomment

import app.article.list2.CommentItemViewModel
import app.comments.PublisherBlockCommentApi
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

suspend fun CommentItemPresenterImpl.clickBlockCommentSuspend(item: CommentItemViewModel) {
    val pageType = item.pageType
    if (pageType is CommentPageType.ParagraphPage) {
        // Paragraph pages take their article and chapter from the view model, not from the page type.
        val articleGuid = viewModel.getArticleGuid()
        val chapterGuid = viewModel.getChapterGuid()

        val displayParagraphId = pageType.paragraphId
        blockCommentParagraph(item, articleGuid, chapterGuid, displayParagraphId)
    } else if (pageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
        val articleGuid = pageType.commentArticleGuid
        val paragraphId = pageType.commentParagraphId

        // My-comment pages with a missing article, chapter or paragraph id do nothing, and the expandable
        // state is left unchanged.
        val chapterGuid = pageType.commentChapterGuid
        if (articleGuid != null && chapterGuid != null && paragraphId != null) {
            blockCommentParagraph(item, articleGuid, chapterGuid, paragraphId)
        }
    } else {
        // Only view types 6, 2 and 4 send a source text; a non-numeric one becomes null.
        val sourceText = when (item.viewType) {
            6,
            2,
            4 -> item.sourceText

            else -> null
        }

        // A missing thread key is sent as an empty string, and so is a missing device (a signed-in commenter is blocked by user id).
        val result = commentRepository.sendStickerComment(item.likeCount, item.parentKey, item.threadKey ?: "", sourceText?.toIntOrNull(), item.sourceLabel ?: "")

        if (result.isFailure) {
            when (val res = result.failure!!) {
                PublisherBlockCommentApi.BlockResult.Blocked -> {
                    view.showInfoDialog(UiHelper.getString3(R.string.your_sticker_has_been_blocked), UiHelper.getString3(R.string.can_not_send_blocked_sticker), UiHelper.getString3(R.string.ok))
                }

                is PublisherBlockCommentApi.BlockResult.Failure -> {
                    view.showToast(res.message)
                }

                PublisherBlockCommentApi.BlockResult.Empty -> {
                    view.showToast(UiHelper.getString3(R.string.please_set_your_sticker_andor_message_before_sending))
                }

                is PublisherBlockCommentApi.BlockResult.Maintenance -> {
                    // Maintenance both notifies the presenter and shows the message as an error.
                    onServerMaintenance(res.message)
                    view.showError(res.message)
                }

                is PublisherBlockCommentApi.BlockResult.NetworkFailure -> {
                    val code = res.code
                    view.showToast(UiHelper.getString2(R.string.common_sending_stickers_failed, code))
                }
            }
        } else {
            onBlockComment(item)
        }
        // Collapses the item after both success and every failure kind.
        item.expandable.set(false)
    }
}
