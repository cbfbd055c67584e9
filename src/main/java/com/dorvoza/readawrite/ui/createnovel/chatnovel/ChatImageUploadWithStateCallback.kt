/*
 * Handles the result of uploading the description or cover image held by a description view model.
 * It works the same way as the per-message image callback, with two differences. On success it
 * first clears both the local and loading flags. It then takes the local file path from the
 * description value and updates the cover message instead of an image message.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.net.Uri
import app.chatnovel.create.CreateChatNovelDescriptionImageViewModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import app.ui.util.setBooleanValue
import app.ui.util.getStringValueOrEmpty
import app.utils.UiHelper
import java.io.File

class ChatImageUploadWithStateCallback(
    private val descriptionViewModel: CreateChatNovelDescriptionImageViewModel,
    private val presenter: CreateChatNovelPresenterImpl,
    private val onSuccessCallback: (() -> Unit)?,
    private val onFailedCallback: (() -> Unit)?,
) : IUploadImageCallback {

    override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
        // Failure keeps the image marked local with loading off, so the view model still points at
        // the unuploaded file.
        descriptionViewModel.model.let {
            it.isLoading.setBooleanValue(false)
            it.isLocalState.setBooleanValue(true)
        }

        onFailedCallback?.invoke()

        // Published articles also lose their ready flag and show the private warning; unpublished
        // ones only reset state and run the callback.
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
        // Both flags are cleared here before the URLs are applied, unlike the failure path, which
        // sets the local flag back to true.
        descriptionViewModel.model.let {
            it.isLocalState.setBooleanValue(false)
            it.isLoading.setBooleanValue(false)
        }

        // The description value is read as the local image URI; an unset value becomes an empty
        // string, and the result of delete is ignored.
        File(Uri.parse(descriptionViewModel.description.getStringValueOrEmpty()).path).delete()

        presenter.viewModel.updateCoverMessage(
            item = descriptionViewModel,
            url1x = imageUrl1X,
            url2x = imageUrl2X,
            unPromoted = unPromotedType,
            fontType = presenter.characterCountDefault,
            fontSize = presenter.fontSize,
        )

        onSuccessCallback?.invoke()

        // onStart3 runs only for a published article, after the caller's success callback.
        if (presenter.initialData.isArticlePublished) {
            presenter.onStart3()
        }

        // The recent-image entry carries only URLs: empty file name and date, size -1, and an
        // original path derived by stripping the dimension from the 1x URL.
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
