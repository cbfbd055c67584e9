package app.braberio.social

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.withResumed
import app.chatimage.picker.ChatImageBottomSheet
import app.chatimage.picker.ImagePickerCallback
import app.braberio.message.BrabeRioSocialValidator
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.UriUtils
import app.utils.launchImagePicker
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.comments.model.IUploadImageCallback
import com.dorvoza.readawrite.business.users.UserChatImage
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.removeImageUrlDimension
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialImageContentModel

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the header item.
 */
suspend fun CreateBrabeRioSocialFragment.selectAuthorImage(lifecycleOwner: LifecycleOwner) {
    // The sheet is shown only while the owner is resumed, so a fragment transaction is not
    // committed after state is saved; the call suspends until then.
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    // Confirming opens the device picker with the content-image launcher instead
                    // of choosing from the sheet.
                    launchImagePicker(getContentImagePicker())
                }

                override fun onImageSelected(image: UserChatImage) {
                    val contentModel = BrabeRioSocialImageContentModel(
                        image = image.imagePath1x,
                        type = UnPromotedCoverType.SHOW_COVER.type,
                    )

                    // If there is no header item, the chain yields null and returns before the
                    // recent-image list is touched, so a failed placement never marks the image as
                    // recently used.
                    getHeaderItemOf()
                        ?.withImage(contentModel)
                        ?.let { item -> insertItemOf(0, item) }
                        ?: return
                    updateRecentImageOf(image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the current comment.
 */
suspend fun CreateBrabeRioSocialFragment.selectCommentImage(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    // Comment images use the wide-image launcher.
                    launchImagePicker(getWideImagePicker())
                }

                override fun onImageSelected(image: UserChatImage) {
                    // Without saved state or a comment index there is no target comment, so the
                    // selection is dropped silently.
                    val data = getSavedState() ?: return
                    val index = data.commentIndex ?: return
                    val contentModel = BrabeRioSocialImageContentModel(
                        image = image.imagePath1x,
                        type = UnPromotedCoverType.SHOW_COVER.type,
                    )
                    val commentItem = getImageItemExternal(index) ?: return
                    val insertPosition = getImagePosition(index) ?: return
                    // The image item replaces the slot at the position computed for the comment's
                    // image, not the comment's own index.
                    insertItemOf(insertPosition, commentItem.withImage(contentModel))
                    updateRecentImageOf(image = image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the current reply.
 */
suspend fun CreateBrabeRioSocialFragment.selectReplyImage(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    // Replies use the plain image launcher.
                    launchImagePicker(getImagePicker())
                }

                override fun onImageSelected(image: UserChatImage) {
                    // Saved state is read twice here; both indexes must be present or nothing is
                    // inserted or recorded.
                    val index = getSavedState()?.commentIndex ?: return
                    val replyIndex = getSavedState()?.replyIndex ?: return

                    val contentModel = BrabeRioSocialImageContentModel(
                        image = image.imagePath1x,
                        type = UnPromotedCoverType.SHOW_COVER.type,
                    )
                    // The reply position depends on both the comment and the reply index from
                    // saved state; any missing value ends the selection with no change to the
                    // list.
                    val insertIndex = findReplyPositionOf(index, replyIndex) ?: return
                    getReplyItemOf(insertIndex)
                        ?.withImage(contentModel)
                        ?.let { item ->
                            insertItemOf(insertIndex, item)
                        } ?: return
                    updateRecentImageOf(image = image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Dialog listener that ignores both dialog actions.
 */
private class DialogActionListener : DialogResultListener {
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
            // Both results are listed so the when stays exhaustive; neither action does anything.
            DialogResult.ConfirmedResult, DialogResult.CancelledResult -> Unit
        }
    }
}

/**
 * Supplies the activity's ViewModelStore.
 */
private class FragmentViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Using the activity's store scopes the ViewModel to the activity, so it outlives this
     * fragment and is shared with other fragments of the same activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/**
 * Creates a supplier for CreationExtras that uses the fragment's activity.
 * Uses nullable extras producer for custom extras or falls back to default.
 *
 * @property extrasProducer Optional producer for custom creation extras
 * @property fragment The fragment to get activity-scoped extras from
 */
private class FragmentCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Custom extras win whenever the producer exists and returns a value; otherwise the
        // activity's defaults are used.
        val customExtras = extrasProducer?.invoke()
        return if (customExtras != null) {
            customExtras
        } else {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

/**
 * Creates a supplier for ViewModelProvider.Factory that uses the fragment's activity.
 * Provides the default factory for creating activity-scoped ViewModels.
 *
 * @property fragment The fragment to get the factory from
 */
private class FragmentViewModelFactorySupplier(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * The activity's default factory pairs with the activity-scoped store and extras above.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/**
 * Callback for image upload results.
 * Deletes the local file, passes the uploaded image on and records it as a recent image.
 */
private class ImageUploadCallback(
    private val uri: Uri,
    private val useLargeImage: Boolean,
    private val onImageReady: (BrabeRioSocialImageContentModel) -> Unit,
    private val fragment: CreateBrabeRioSocialFragment,
) : IUploadImageCallback {
    override fun onFailure(
        code: Int,
        message: String?,
        throwable: Throwable?,
    ) {
        UriUtils.deleteFile(uri = uri)
        // The server message is shown when present; otherwise the generic upload failure text.
        ToastHelper.showToast(message = message ?: UiHelper.getString(R.string.create_novel_upload_image_failed))
    }

    override fun onResponseReceived(
        imageUrl1X: String,
        imageUrl2X: String,
        type: UnPromotedCoverType,
    ) {
        // The local file is deleted on both success and failure, so the upload owns the file once
        // it starts.
        UriUtils.deleteFile(uri = uri)
        // Only the image handed to the caller depends on the size flag; the recent-image record
        // always stores both sizes.
        val image = if (useLargeImage) imageUrl2X else imageUrl1X
        onImageReady(BrabeRioSocialImageContentModel(image, type.type))
        val userChatImage =
            UserChatImage(
                imagePath1x = imageUrl1X,
                imagePath2x = imageUrl2X,
                imagePath3x = imageUrl1X.removeImageUrlDimension(),
                type = "",
                usageCount = -1,
                lastRefNovelId = "",
            )
        // The image is saved as recent before the picker's recent list is refreshed, so the
        // refresh can include it.
        fragment.saveRecentImageOf(image = userChatImage)
        fragment.updateRecentImageOf(image = userChatImage)
    }
}

/**
 * Forwards validation failures to the fragment's handleValidateFail.
 *
 * @property fragment The fragment that handles the failure
 */
private class ValidateFailFunction(
    private val fragment: CreateBrabeRioSocialFragment,
) : (BrabeRioSocialValidator.Result.Fail) -> Unit {
    override operator fun invoke(failResult: BrabeRioSocialValidator.Result.Fail) {
        with(fragment) {
            handleValidateFail(failResult)
        }
    }
}

/**
 * Second reference that forwards validation failures to the fragment's handleValidateFail.
 *
 * @property fragment The fragment that handles the failure
 */
private class ValidateFailFunctionAlt(
    private val fragment: CreateBrabeRioSocialFragment,
) : (BrabeRioSocialValidator.Result.Fail) -> Unit {
    override operator fun invoke(failResult: BrabeRioSocialValidator.Result.Fail) {
        with(fragment) {
            handleValidateFail(failResult)
        }
    }
}

/**
 * Shows ChatImageBottomSheet and sets the selected image as the header's content.
 *
 * @property fragment The fragment that shows the sheet
 */
private class CoverImagePickerAction(
    private val fragment: CreateBrabeRioSocialFragment,
) : () -> Unit {
    override operator fun invoke() {
        with(fragment) {
            ChatImageBottomSheet
                .newInstance(
                    imagePickerCallback =
                        object : ImagePickerCallback {
                            override fun onCancel() {
                                // No-op
                            }

                            override fun onConfirm() {
                                // The cover uses its own launcher, separate from the content and
                                // comment pickers.
                                launchImagePicker(getCoverImagePicker())
                            }

                            override fun onImageSelected(image: UserChatImage) {
                                val contentModel =
                                    BrabeRioSocialImageContentModel(
                                        image = image.imagePath2x,
                                        type = UnPromotedCoverType.SHOW_COVER.type,
                                    )

                                // The cover goes into the header through withContent, while the
                                // author image uses withImage; both write back at position 0.
                                getHeaderItemOf()
                                    ?.withContent(contentModel)
                                    ?.let { item -> insertItemOf(0, item) }
                                    ?: return
                                updateRecentImageOf(image = image)
                            }
                        },
                ).show(childFragmentManager, "")
        }
    }
}
