/*
 * Applies a comment-in-paragraph setting. HIDE_ALL only calls ErrorReporter.report(), while
 * ONLY_REACTION and SHOW_ALL fetch author info. Every type then makes two updateDecryptionKey
 * calls and resets the model's loading states.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.utils.ErrorReporter
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType

internal class UpdateCommentInParagraphCoroutine(
    private val type: CommentInParagraphSettingType,
    private val presenter: ArticleDetailPresenterImpl
) {
    suspend operator fun invoke() {
        when (type) {
            CommentInParagraphSettingType.HIDE_ALL -> {
                ErrorReporter.report()
            }
            CommentInParagraphSettingType.ONLY_REACTION,
            CommentInParagraphSettingType.SHOW_ALL -> {
                presenter.fetchAuthorInfo()
            }
        }
        // The true call passes the article content and its key data, and both are null when
        // articleContent is null. The false call passes the frame profile id and the detail state.
        presenter.updateDecryptionKey(true, presenter.articleContent?.content, presenter.articleContent?.decryptionKeyData)
        presenter.updateDecryptionKey(
            false,
            presenter.frameProfileId,
            presenter.detailState
        )
        presenter.articleModel.resetLoadingStates()
    }
}
