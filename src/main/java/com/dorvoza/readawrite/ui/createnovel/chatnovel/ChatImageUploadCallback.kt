/*
 * Handles the result of uploading one chat-message image. On failure it stops the item's loading
 * state and marks it local again. On success it deletes the local file, writes the returned URLs
 * into the message through the presenter's view model, and records the image as recent. On both
 * paths the optional caller callback runs first. After it, a published article either gets its
 * ready flag cleared and a warning shown (failure) or a call to onStart3 (success).
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.net.Uri
import app.chatnovel.create.ChatNovelImageItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import app.ui.util.setBooleanValue
import app.utils.UiHelper
import java.io.File

class ChatImageUploadCallback(
    private val imageItem: ChatNovelImageItem,
    private val presenter: CreateChatNovelPresenterImpl,
    private val onSuccessCallback: (() -> Unit)?,
    private val onFailedCallback: (() -> Unit)?,
) : IUploadImageCallback {

    /**
     * Turning loading off and local on leaves the model showing the local image with no spinner,
     * since no remote URL was set.
     */
    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        imageItem.model.let {
            it.loadingState.setBooleanValue(false)
            it.localState.setBooleanValue(true)
        }

        onFailedCallback?.invoke()

        // Only a published article gets readyFlag cleared and the private-warning string shown; an
        // unpublished one just has its item reset and the callback run.
        if (presenter.initialData.isArticlePublished) {
            presenter.viewModel.readyFlag.setBooleanValue(false)
            presenter.view?.showError(UiHelper.getString(R.string.editor_description_warning_ai_private))
        }
    }

    override fun onResponseReceived(
        imageUrl1X: String,
        imageUrl2X: String,
        unPromotedType: UnPromotedCoverType,
    ) {
        // Only the path part of the parsed model URI names the file, and the Boolean returned by
        // delete is ignored, so a missing file does not stop the update below.
        File(Uri.parse(imageItem.getModelPath()).path).delete()

        presenter.viewModel.updateImageMessage(
            item = imageItem,
            url1x = imageUrl1X,
            url2x = imageUrl2X,
            unPromoted = unPromotedType,
            fontType = presenter.characterCountDefault,
            fontSize = presenter.fontSize,
        )

        onSuccessCallback?.invoke()

        if (presenter.initialData.isArticlePublished) {
            presenter.onStart3()
        }

        // Only the URLs are known from the response, so fileName and modifiedDate are empty and
        // size is -1; the original path is the 1x URL with its dimension part removed.
        val newUserImage = UserChatImage(
            imagePath1x = imageUrl1X,
            imagePath2x = imageUrl2X,
            imagePathOriginal = imageUrl1X.removeImageUrlDimension(),
            fileName = "",
            size = -1,
            modifiedDate = "",
        )

        presenter.updateRecentImage(newUserImage)
    }
}
