/*
 * Edits a chat novel social post as a list of rows: a header, comment rows each followed by reply
 * rows and an add-reply button, and a footer. Every edit copies adapter.items, replaces, inserts
 * or removes rows, and resubmits the list, so rows are found again by comment and reply id before
 * each change. Images come either from a recent-image sheet or from a crop-and-upload launcher,
 * with the target ids kept in savedState in between. On save or submit the rows are rebuilt with
 * buildSocialItem and validated; failures mark rows, success moves on.
 */
package app.chatnovel.social

import app.utils.showDialogForFragment
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.withResumed
import app.chatimage.picker.ChatImageBottomSheet
import app.chatimage.picker.ImagePickerCallback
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
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.removeImageUrlDimension
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialImageContentModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.graphics.Insets
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.NovelListBinding
import app.binding.adapters.ActiveProvider
import app.chatimage.picker.UserChatImageViewModel
import app.chatnovel.create.ChatNovelAdapter as ChatNovelCreateAdapter
import app.chatnovel.reader.toSocialItemModel
import app.chatnovel.reader.toSocialItemData
import app.chatnovel.message.ChatNovelSocial
import app.chatnovel.message.CommentValidator
import app.chatnovel.message.SocialContentValidator
import app.chatnovel.message.SocialMessageValidator
import app.chatnovel.message.SocialUserValidator
import app.chatnovel.social2.SocialCommentFragment
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.ui.pickerdialog.DurationPickerFragment
import app.ui.pickerdialog.DurationPickerListener
import app.ui.util.EventBus
import app.ui.util.getBooleanValue
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.getContextOrAppContext
import app.ui.util.parentFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.ui.util.commitChildTransaction
import app.ui.util.setBooleanValue
import app.ui.util.setFadeAnimations
import extensions.setup
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ImagePickerOptions
import app.utils.registerImagePickerLauncher
import app.utils.setInsetsListener
import app.utils.showMessageDialog
import com.dorvoza.readawrite.business.articles.IArticleManager
import common.MessageDialogData
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.toFileListData
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialPostTimeModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import com.dorvoza.readawrite.ui.chatnovel.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.social.CreateChatNovelSocialSavedStateData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the header item.
 */
suspend fun CreateChatNovelSocialFragment.selectAuthorImage(lifecycleOwner: LifecycleOwner) {
    // withResumed suspends until the owner is at least resumed, then shows the sheet on this
    // fragment's child manager.
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    // Confirm opens the small-size crop-and-upload launcher for the header instead
                    // of using a recent image.
                    registerContentImagePicker.launchImagePicker()
                }

                override fun onImageSelected(image: UserChatImage) {
                    val contentModel = ChatNovelSocialImageContentModel(
                        url = image.imagePath1x,
                        unpromotedType = UnPromotedCoverType.SHOW_COVER.type,
                    )

                    // The header at position 0 is replaced with a copy holding the image. If there
                    // is no header, the method returns before anything is recorded as recent.
                    getHeaderItem()
                        ?.withImage(contentModel)
                        ?.let { item -> insertItemAt(0, item) }
                        ?: return
                    updateRecentImage(image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the current comment.
 */
suspend fun CreateChatNovelSocialFragment.selectCommentImage(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    // Confirm opens the large-size comment launcher, which reads the same comment
                    // id from savedState.
                    wideImagePicker.launchImagePicker()
                }

                override fun onImageSelected(image: UserChatImage) {
                    // The target comment id was stored in savedState by onCommentImageClick;
                    // without it nothing changes.
                    val data = savedState ?: return
                    val index = data.commentIdOfImageSelecting ?: return
                    val contentModel = ChatNovelSocialImageContentModel(
                        url = image.imagePath1x,
                        unpromotedType = UnPromotedCoverType.SHOW_COVER.type,
                    )
                    // The row and its position are looked up separately by comment id, then the
                    // row is replaced in place with the image-bearing copy.
                    val commentItem = getImageItemByIndex(index) ?: return
                    val insertPosition = findImageItemPosition(index) ?: return
                    insertItemAt(insertPosition, commentItem.withImage(contentModel))
                    updateRecentImage(image = image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Suspending extension that shows ChatImageBottomSheet once the owner is resumed
 * and sets the selected image on the current reply.
 */
suspend fun CreateChatNovelSocialFragment.selectReplyImage(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.withResumed {
        ChatImageBottomSheet.newInstance(
            object : ImagePickerCallback {
                override fun onCancel() {
                    // No-op
                }

                override fun onConfirm() {
                    imagePicker.launchImagePicker()
                }

                override fun onImageSelected(image: UserChatImage) {
                    // Both the comment id and the reply id must be present in savedState, as
                    // onReplyCharacterClick stores them; a missing one aborts.
                    val index = savedState?.commentIdOfImageSelecting ?: return
                    val replyIndex = savedState?.replyCommentIdOfImageSelecting ?: return

                    val contentModel = ChatNovelSocialImageContentModel(
                        url = image.imagePath1x,
                        unpromotedType = UnPromotedCoverType.SHOW_COVER.type,
                    )
                    // The reply is located by both ids because reply ids restart at 1 under each
                    // comment.
                    val insertIndex = findReplyPosition(index, replyIndex) ?: return
                    getReplyItemAt(insertIndex)
                        ?.withImage(contentModel)
                        ?.let { item ->
                            insertItemAt(insertIndex, item)
                        } ?: return
                    updateRecentImage(image = image)
                }
            },
        ).show(childFragmentManager, "")
    }
}

/**
 * Dialog listener that ignores both dialog actions.
 */
private class DialogActionListener : DialogResultListener {
    /**
     * Both results are ignored, so the listener reacts to neither button.
     */
    override fun onResult(dialogName: String, action: DialogResult) {
        when (action) {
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
     * Resolves the store through requireActivity on each call, which throws if the fragment is not
     * attached to an activity.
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
    /**
     * Custom extras are used whenever the producer exists and returns non-null; otherwise the
     * activity's default extras are used.
     */
    override fun invoke(): CreationExtras {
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
     * Reads requireActivity at call time, like the store supplier, so it must only be invoked
     * while attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/**
 * Callback for image upload results.
 * Deletes the local file, passes the uploaded image on and records it as a recent image; on
 * failure it clears the row's uploading flag instead.
 */
private class ImageUploadCallback(
    private val uri: Uri,
    private val useLargeImage: Boolean,
    private val onImageReady: (ChatNovelSocialImageContentModel) -> Unit,
    private val fragment: CreateChatNovelSocialFragment,
    private val onUploadFailed: () -> Unit,
) : IUploadImageCallback {
    /**
     * The local file at uri is deleted on failure as well as on success. onUploadFailed runs
     * before the toast so the row's busy flag is cleared first. The server message is shown when
     * present, otherwise a generic upload-failed string.
     */
    override fun onFailure(
        code: Int,
        message: String?,
        throwable: Throwable?,
    ) {
        UriUtils.deleteFile(uri = uri)
        onUploadFailed()
        ToastHelper.showToast(message ?: UiHelper.getString(R.string.create_novel_upload_image_failed))
    }

    override fun onResponseReceived(
        imageUrl1X: String,
        imageUrl2X: String,
        type: UnPromotedCoverType,
    ) {
        UriUtils.deleteFile(uri = uri)
        // useLargeImage picks which returned URL goes into the content model: the 2x URL when
        // true, the 1x URL when false.
        val image = if (useLargeImage) imageUrl2X else imageUrl1X
        onImageReady(ChatNovelSocialImageContentModel(image, type.type))
        // The recent-image record gets both returned URLs and an original path derived from the 1x
        // URL by removeImageUrlDimension. It has a blank file name and date and a size of -1.
        val userChatImage =
            UserChatImage(
                imagePath1x = imageUrl1X,
                imagePath2x = imageUrl2X,
                imagePathOriginal = imageUrl1X.removeImageUrlDimension(),
                fileName = "",
                size = -1,
                modifiedDate = "",
            )
        // saveRecentImage only updates the view model. updateRecentImage also appends the image to
        // the current user's file list in preferences.
        fragment.saveRecentImage(image = userChatImage)
        fragment.updateRecentImage(image = userChatImage)
    }
}

/**
 * Forwards validation failures to the fragment's handleValidateFail.
 *
 * @property fragment The fragment that handles the failure
 */
private class ValidateFailFunction(
    private val fragment: CreateChatNovelSocialFragment,
) : (SocialMessageValidator.ValidationResult.Fail) -> Unit {
    /**
     * Forwards to handleCompositeUpdate, which marks each failing row and shows the error dialog
     * once.
     */
    override operator fun invoke(failResult: SocialMessageValidator.ValidationResult.Fail) {
        with(fragment) {
            handleCompositeUpdate(failResult)
        }
    }
}

/**
 * Second reference that forwards validation failures to the fragment's handleValidateFail.
 *
 * @property fragment The fragment that handles the failure
 */
private class ValidateFailFunctionAlt(
    private val fragment: CreateChatNovelSocialFragment,
) : (SocialMessageValidator.ValidationResult.Fail) -> Unit {
    /**
     * Performs the same forwarding as ValidateFailFunction.
     */
    override operator fun invoke(failResult: SocialMessageValidator.ValidationResult.Fail) {
        with(fragment) {
            handleCompositeUpdate(failResult)
        }
    }
}

/**
 * Shows ChatImageBottomSheet and sets the selected image as the header's content.
 *
 * @property fragment The fragment that shows the sheet
 */
private class CoverImagePickerAction(
    private val fragment: CreateChatNovelSocialFragment,
) : () -> Unit {
    /**
     * Follows the cover flow: confirm opens coverImagePicker, and a picked recent image's 2x path
     * becomes the header content through withContent rather than withImage.
     */
    override operator fun invoke() {
        with(fragment) {
            ChatImageBottomSheet
                .newInstance(
                    callback =
                        object : ImagePickerCallback {
                            override fun onCancel() {
                                // No-op
                            }

                            override fun onConfirm() {
                                coverImagePicker.launchImagePicker()
                            }

                            override fun onImageSelected(image: UserChatImage) {
                                val contentModel =
                                    ChatNovelSocialImageContentModel(
                                        url = image.imagePath2x,
                                        unpromotedType = UnPromotedCoverType.SHOW_COVER.type,
                                    )

                                // Nothing is recorded as a recent image when there is no header
                                // row.
                                getHeaderItem()
                                    ?.withContent(contentModel)
                                    ?.let { item -> insertItemAt(0, item) }
                                    ?: return
                                updateRecentImage(image = image)
                            }
                        },
                ).show(childFragmentManager, "")
        }
    }
}

class CreateChatNovelSocialFragment : Fragment(), ChatNovelSocialPostView, DurationPickerListener,
    ActiveProvider {

    companion object {

        /**
         * The initial data travels in the arguments bundle under argInitialData, so it outlives
         * recreation. readInitialData reads it back from there.
         */
        fun newInstance(initialData: CreateChatSocialInitialData): CreateChatNovelSocialFragment {
            return CreateChatNovelSocialFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argInitialData", initialData)
                }
            }
        }

        private fun readInitialData(fragment: CreateChatNovelSocialFragment): CreateChatSocialInitialData {
            // Throws if the arguments or the argInitialData entry are absent, so the fragment must
            // be created through newInstance.
            return fragment.requireArguments().getParcelable<CreateChatSocialInitialData>("argInitialData")!!
        }

        /**
         * Grows the view by the top inset and pads it on the left, top and right; the bottom
         * padding is always 0. For example, height 56 with a top inset of 24 gives a layout height
         * of 80 and a top padding of 24.
         */
        private fun applyInsetPadding(height: Int, view: View, insets: Insets) {
            val layoutParams = view.layoutParams
            val top = insets.top
            layoutParams.height = height + top
            view.setPadding(insets.left, top, insets.right, 0)
        }

        /**
         * Always targets position 0, the header slot.
         */
        private fun replaceFirstItem(item: CreateChatNovelSocialPostItemViewModel, list: MutableList<ListItem2>) {
            list.removeAt(0)
            list.add(0, item)
        }

        /**
         * Replaces rather than inserts, so the list size stays the same. An index outside the list
         * throws from removeAt.
         */
        private fun replaceItemAt(index: Int, item: ListItem2, list: MutableList<ListItem2>) {
            list.removeAt(index)
            list.add(index, item)
        }

        /**
         * The decrement helpers shift ids after a removal. A row with an id above the removed one
         * gets its id minus 1, while rows at or below it and rows of other types pass through
         * unchanged. For example, after comment 2 is removed, the buttons for comments 1, 3 and 4
         * become tied to 1, 2 and 3.
         */
        private fun decrementBlockCommentIndex(index: Int, item: Any?): Any? {
            if (item !is ChatSocialAddSubCommentButtonItemViewModel) return item
            val model = item.parentModel.model
            val commentIndex = model.commentId
            if (commentIndex <= index) return item
            return item.copy(
                parentModel = item.parentModel.copy(
                    model = model.copy(commentId = commentIndex - 1)
                )
            )
        }

        /**
         * Shifts comment rows down in the same way, working on the row's own model.
         */
        private fun decrementImageIndex(index: Int, item: Any?): Any? {
            if (item !is CreateChatSocialCommentItemViewModel) return item
            val model = item.model
            val commentIndex = model.commentId
            if (commentIndex <= index) return item
            return item.copy(model = model.copy(commentId = commentIndex - 1))
        }

        /**
         * Reply rows are keyed by their parent, so only the parent copy is renumbered and the
         * reply's own id stays as it was.
         */
        private fun decrementReplyItemIndex(index: Int, item: Any?): Any? {
            if (item !is CreateChatSocialSubCommentItemViewModel) return item
            val model = item.parentItem
            val commentIndex = model.commentId
            if (commentIndex <= index) return item
            return item.copy(
                parentItem = model.copy(commentId = commentIndex - 1),
                model = item.model
            )
        }

        /**
         * Acts within a single comment: only replies of comment index above replyIndex move down
         * by one. For example, removing reply 2 of 3 renumbers reply 3 to 2.
         */
        private fun decrementReplyIndexInComment(index: Int, replyIndex: Int, item: Any?): Any? {
            if (item !is CreateChatSocialSubCommentItemViewModel) return item
            if (item.parentItem.commentId != index) return item
            val reply = item.model
            if (reply.commentId <= replyIndex) return item
            return item.copy(model = reply.copy(commentId = reply.commentId - 1))
        }

        /**
         * The match helpers select the rows to drop: a comment's add-reply button, the comment row
         * itself, and reply rows.
         */
        private fun matchesCommentIndex(index: Int, item: Any?): Boolean {
            return item is ChatSocialAddSubCommentButtonItemViewModel && item.parentModel.model.commentId == index
        }

        private fun matchesItemIndex(index: Int, item: Any?): Boolean {
            return item is CreateChatSocialCommentItemViewModel && item.model.commentId == index
        }

        /**
         * A null replyIndex matches every reply of the comment, which onCommentClick uses to drop
         * them all. Otherwise only the reply carrying both ids matches.
         */
        private fun matchesReplyIndex(replyIndex: Int?, index: Int, item: Any?): Boolean {
            if (item !is CreateChatSocialSubCommentItemViewModel) return false
            if (replyIndex == null) return item.parentItem.commentId == index
            return item.parentItem.commentId == index && item.model.commentId == replyIndex
        }

        private fun createArticleRepository(): IArticleManager {
            return ManagerLocator.getArticleManager()
        }

        /**
         * Replaces the fContainer content with fade animations and adds the change to the back
         * stack. isActive pops that child stack before anything else on back.
         */
        private fun openEditorTransaction(item: SocialCommentFragment, transaction: FragmentTransaction) {
            transaction
                .setFadeAnimations()
                .addToBackStack("")
                .replace(R.id.fContainer, item)
        }
    }

    /**
     * Holds the last scroll state reported by the list; onEditTextReady ignores text unless it is
     * idle.
     */
    private var scrollState: Int = 0
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only non-null while the view
     * exists.
     */
    private var binding: NovelListBinding? = null
    /**
     * Its items list is the editor's working data; every change copies it and resubmits.
     */
    private var adapter: ChatNovelCreateAdapter? = null
    /**
     * Carries the comment and reply ids whose image or character is being picked, plus the latest
     * built model. It is written to and read from the savedKey bundle entry.
     */
    internal var savedState: CreateChatNovelSocialSavedStateData? = null
    /**
     * Set only by a successful onSaveClick. It is posted in ChatNovelSocialUpdatedEvent on exit
     * and stays null when the screen is left without saving.
     */
    private var socialItem: ChatNovelSocialItemModel? = null

    /**
     * The managers and the initial data are resolved on first use; initialDataLazy reads the
     * fragment arguments.
     */
    private val articleRepository = lazy { createArticleRepository() }
    private val userLazy = lazy { ManagerLocator.getUserManager() }
    private val initialDataLazy = lazy { readInitialData(this) }
    /**
     * Maximum output sizes for the launchers: the small size for the header image and replies, the
     * large size for the cover and comment images.
     */
    private val imageSmallSize = Pair(800, 800)
    private val imageLargeSize = Pair(1000, 1000)

    /**
     * Scoped to the activity, so other fragments of the same activity share these recent images.
     */
    private val viewModel by activityViewModels<UserChatImageViewModel>()

    /**
     * Crop-and-upload launcher for the header content, with the large size limit. During the
     * upload isLiked acts as the header's busy flag. isBlocked, which applyContentError uses for a
     * missing required image, is cleared.
     */
    internal val coverImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(Pair(4.0f, 3.0f), imageLargeSize, true),
        onCropped = { uri ->
            val header = getHeaderItem() ?: return@registerImagePickerLauncher
            header.isLiked.setBooleanValue(true)
            header.isBlocked.setBooleanValue(false)
            uploadImageContent(uri = uri, editable = true, onFailed = { getHeaderItem()?.isLiked?.setBooleanValue(false) }) { image ->
                val headerItem = getHeaderItem() ?: return@uploadImageContent
                // The header is fetched again after the upload, since the earlier instance may
                // have been replaced by other edits in the meantime.
                headerItem.isLiked.setBooleanValue(false)
                insertItemAt(0, headerItem.withContent(image))
            }
        }
    )
    /**
     * Same flow for the header image set through withImage. isFollowing is the busy flag that
     * onAddCharacterClick checks, and isReposted, which applyUserError sets for a missing image,
     * is cleared.
     */
    internal val registerContentImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageSmallSize),
        onCropped = { uri ->
            val header = getHeaderItem() ?: return@registerImagePickerLauncher
            header.isFollowing.setBooleanValue(true)
            header.isReposted.setBooleanValue(false)
            uploadImageContent(uri = uri, editable = false, onFailed = { getHeaderItem()?.isFollowing?.setBooleanValue(false) }) { image ->
                val headerItem = getHeaderItem() ?: return@uploadImageContent
                headerItem.isFollowing.setBooleanValue(false)
                insertItemAt(0, headerItem.withImage(image))
            }
        }
    )
    /**
     * Comment image launcher: the comment id comes from savedState, set by onCommentImageClick.
     * isHighlighted marks that comment busy, which makes onCommentClick and onCommentImageClick
     * ignore it. The row and its position are looked up again by id when the upload returns.
     */
    internal val wideImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageLargeSize),
        onCropped = { uri ->
            val stateData = savedState ?: return@registerImagePickerLauncher
            val index = stateData.commentIdOfImageSelecting ?: return@registerImagePickerLauncher
            getImageItemByIndex(index)?.isHighlighted?.setBooleanValue(true)
            uploadImageContent(uri = uri, editable = false, onFailed = { getImageItemByIndex(index)?.isHighlighted?.setBooleanValue(false) }) { image ->
                val item = getImageItemByIndex(index) ?: return@uploadImageContent
                val position = findImageItemPosition(index) ?: return@uploadImageContent
                item.isHighlighted.setBooleanValue(false)
                insertItemAt(position, item.withImage(image))
            }
        }
    )
    /**
     * Reply image launcher that needs both the comment id and the reply id from savedState.
     * editableFlag marks the reply busy, which makes onReplyRemoved and onReplyCharacterClick
     * ignore it. Both the failure and success callbacks find the reply again by its two ids.
     */
    internal val imagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageSmallSize),
        onCropped = { uri ->
            val stateData = savedState ?: return@registerImagePickerLauncher
            val commentIndex = stateData.commentIdOfImageSelecting ?: return@registerImagePickerLauncher
            val replyData = savedState ?: return@registerImagePickerLauncher
            val itemIndex = replyData.replyCommentIdOfImageSelecting ?: return@registerImagePickerLauncher
            val position = findReplyPosition(commentIndex, itemIndex) ?: return@registerImagePickerLauncher
            val item = getReplyItemAt(position) ?: return@registerImagePickerLauncher
            item.editableFlag.setBooleanValue(true)
            uploadImageContent(uri = uri, editable = false, onFailed = {
                findReplyPosition(commentIndex, itemIndex)?.let { getReplyItemAt(it) }?.editableFlag?.setBooleanValue(false)
            }) { image ->
                val updatedPosition = findReplyPosition(commentIndex, itemIndex) ?: return@uploadImageContent
                val updatedItem = getReplyItemAt(updatedPosition) ?: return@uploadImageContent
                updatedItem.editableFlag.setBooleanValue(false)
                insertItemAt(updatedPosition, updatedItem.withImage(image))
            }
        }
    )

    private val initialData get() = initialDataLazy.value

    private fun getArticleRepository(): IArticleManager = articleRepository.value

    /**
     * Calls resetFlags on the header and on every comment and reply row before validation, which
     * then sets error flags again where needed.
     */
    private fun stopItemTimers() {
        getHeaderItem()?.resetFlags()
        adapter?.items?.forEach { item ->
            if (item is CreateChatSocialCommentItemViewModel) {
                item.resetFlags()
            }
            if (item is CreateChatSocialSubCommentItemViewModel) {
                item.resetFlags()
            }
        }
    }

    /**
     * Delegates to the adapter's clearImages and is called when the view model reports a retry.
     */
    private fun releaseAdapter() {
        adapter?.clearImages()
    }

    /**
     * Works on a copy of the adapter's items and returns that copy for resubmission. Without an
     * adapter it returns null and block never runs.
     */
    private fun updateCurrentAdapterItems(block: (MutableList<ListItem2>) -> Unit): List<ListItem2>? {
        val items = adapter?.items?.toMutableList() ?: return null
        block(items)
        return items
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Sequence<T>.mapDecrementCommentIndexes(index: Int): Sequence<T> {
        return map { item -> decrementBlockCommentIndex(index, item) as T }
    }

    /**
     * Replaces the row at index with item through replaceItemAt and resubmits, so the list length
     * is unchanged. Callers pass the position of the row being updated.
     */
    internal fun insertItemAt(index: Int, item: ListItem2) {
        adapter?.let {
            val list = updateCurrentAdapterItems { items -> replaceItemAt(index, item, items) } ?: return
            it.submitItems(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Sequence<T>.mapDecrementImageIndexes(index: Int): Sequence<T> {
        return map { item -> decrementImageIndex(index, item) as T }
    }

    /**
     * Shows the discard title and subtitle after a failed validation. The choice is ignored, so
     * the dialog only informs.
     */
    private fun showErrorDialog() {
        showMessageDialog(
            cancelable = true,
            data = MessageDialogData(
                getString(R.string.post_discard_title),
                getString(R.string.post_discard_subtitle),
                getString(R.string.common_label_save)
            ),
            listener = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {}
            }
        )
    }

    /**
     * Confirm runs onSaveClick, which closes the screen only if validation passes. Dismiss closes
     * at once through finishWithResult with socialItem unchanged.
     */
    private fun showConfirmExitDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                getString(R.string.store_exit_edit_close_title),
                getString(R.string.stores_close_subtile),
                getString(R.string.exit_dialog_save_exit),
                getString(R.string.dialog_save_and_exit_footer)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> onSaveClick()
                        DialogChoice.DismissedChoice -> finishWithResult()
                    }
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Sequence<T>.mapDecrementCommentItemIndexes(index: Int): Sequence<T> {
        return map { item -> decrementReplyItemIndex(index, item) as T }
    }

    /**
     * Runs on GlobalScope with Dispatchers.IO, so the work is not tied to the fragment's
     * lifecycle. Without a current user id nothing happens. Otherwise the image is added to the
     * user's file list in preferences and to the view model's recent images.
     */
    internal fun updateRecentImage(image: UserChatImage) {
        GlobalScope.launch(Dispatchers.IO) {
            provideUser().currentUser?.userId?.let {
                AppPreferences.addFileToList(it, image.toFileListData())
                getViewModel().addRecentImage(image)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Sequence<T>.mapDecrementReplyIndexes(index: Int, replyIndex: Int): Sequence<T> {
        return map { decrementReplyIndexInComment(index, replyIndex, it) as T }
    }

    /**
     * The article and chapter guids from the initial data go with the upload. editable becomes
     * useLargeImage in ImageUploadCallback, and only coverImagePicker passes true.
     */
    private fun uploadImageContent(
        uri: Uri,
        editable: Boolean,
        onFailed: () -> Unit,
        callback: (ChatNovelSocialImageContentModel) -> Unit
    ) {
        // The upload reports success through callback and failure through onFailed, which clears
        // the row's loading flag so its image can be picked again.
        getArticleRepository().uploadImage(
            uri,
            2,
            initialData.articleGuid,
            initialData.chapterGuid,
            ImageUploadCallback(uri, editable, callback, this, onFailed)
        )
    }

    private fun provideUser(): UserManager {
        return userLazy.value
    }

    /**
     * Only updates the view model; unlike updateRecentImage, it writes nothing to preferences.
     */
    internal fun saveRecentImage(image: UserChatImage) {
        getViewModel().updateUserChatImage(image)
    }

    /**
     * Validates the data form of the model. A Fail goes to onInvalid, and a Success hands its
     * built message to onValid.
     */
    private fun handleImageContent(
        item: ChatNovelSocialItemModel,
        onInvalid: (SocialMessageValidator.ValidationResult.Fail) -> Unit,
        onValid: (ChatNovelSocial) -> Unit
    ) {
        val result = SocialMessageValidator.validate(item.toSocialItemData())
        if (result is SocialMessageValidator.ValidationResult.Fail) {
            onInvalid(result)
        } else if (result is SocialMessageValidator.ValidationResult.Success) {
            onValid(result.message)
        }
    }

    private fun dismissTimeDialog() {
        // Looks the picker up by the same tag onTimeClick shows it with; does nothing if it is not
        // found.
        val fragment = childFragmentManagerOrNull?.findFragmentByTag("timeFragmentTag")
        (fragment as? DurationPickerFragment)?.dismiss()
    }

    /**
     * Pops this fragment from the parent back stack, then posts socialItem, which is null unless a
     * save succeeded, and hides the keyboard. requireActivity throws if the fragment is already
     * detached.
     */
    private fun finishWithResult() {
        parentFragmentManagerOrNull?.popBackStack()
        EventBus.post(ChatNovelSocialUpdatedEvent(socialItem))
        UiHelper.hideKeyboard(requireActivity())
    }

    /**
     * Each filter drops the rows that the matching companion helper selects for the given ids.
     */
    private fun <T> Sequence<T>.filterByCommentIndex(index: Int): Sequence<T> {
        return filterNot { matchesCommentIndex(index, it) }
    }

    private fun <T> Sequence<T>.filterItemsByIndex(index: Int): Sequence<T> {
        return filterNot { matchesItemIndex(index, it) }
    }

    private fun <T> Sequence<T>.filterReplies(index: Int, replyIndex: Int? = null): Sequence<T> {
        return filterNot { matchesReplyIndex(replyIndex, index, it) }
    }

    /**
     * Each new comment row is followed directly by its own add-reply button. This keeps the
     * comment, replies, button grouping that onReplyAdded relies on.
     */
    private fun createImageItems(range: IntRange): List<ListItem2> {
        val list = ArrayList<ListItem2>()
        for (item in createCommentItems(range)) {
            list.add(item)
            list.add(ChatSocialAddSubCommentButtonItemViewModel(item))
        }
        return list
    }

    /**
     * Each new comment gets an empty model whose id is the range value. Images are allowed when
     * the post type has them.
     */
    private fun createCommentItems(range: IntRange): List<CreateChatSocialCommentItemViewModel> {
        return range.map {
            CreateChatSocialCommentItemViewModel(
                initialData.chatNovelSocialItemModel.type.hasImage,
                ManagerLocator.getSettings().isShowAllCoverEnabled,
                ChatNovelSocialCommentModel.createEmpty(it)
            )
        }
    }

    /**
     * Finds the comment row by comment id rather than by list position.
     */
    internal fun getImageItemByIndex(index: Int): CreateChatSocialCommentItemViewModel? {
        val position = findImageItemPosition(index)
        val item = if (position != null) adapter?.items?.get(position) else null
        return item as? CreateChatSocialCommentItemViewModel
    }

    internal fun findImageItemPosition(index: Int): Int? {
        val items = adapter?.items ?: return null
        val position = items.indexOfFirst {
            it is CreateChatSocialCommentItemViewModel &&
                    it.model.commentId == index
        }
        return position.takeIf { value -> value != -1 }
    }

    internal fun getHeaderItem(): CreateChatNovelSocialPostItemViewModel? {
        // Returns null when row 0 is not a post header. The list is expected to be non-empty,
        // since get(0) on an empty list throws.
        return adapter?.items?.get(0) as? CreateChatNovelSocialPostItemViewModel
    }

    internal fun getReplyItemAt(index: Int): CreateChatSocialSubCommentItemViewModel? {
        // index is a list position such as findReplyPosition returns; a non-reply row at that
        // position gives null.
        return adapter?.items?.get(index) as? CreateChatSocialSubCommentItemViewModel
    }

    /**
     * Both ids must match because reply ids restart at 1 under each comment. A result of -1 from
     * indexOfFirst becomes null.
     */
    internal fun findReplyPosition(index: Int, replyIndex: Int): Int? {
        val items = adapter?.items ?: return null
        val position = items.indexOfFirst {
            it is CreateChatSocialSubCommentItemViewModel &&
                    it.model.commentId == replyIndex &&
                    it.parentItem.commentId == index
        }
        return position.takeIf { it != -1 }
    }

    @JvmName("viewModelOf")
    private fun getViewModel(): UserChatImageViewModel {
        return viewModel
    }

    /**
     * Reuses the comment row's flags as error marks: isBlocked for an empty name and isMuted for
     * an empty message. Both are always set, so a fixed field loses its mark.
     */
    private fun applyCommentError(error: CommentValidator.ValidationFail.CommentFail) {
        val item = getImageItemByIndex(error.comment.commentId) ?: return
        item.isBlocked.setBooleanValue(error.isEmptyName)
        item.isMuted.setBooleanValue(error.isEmptyMessage)
    }

    /**
     * Routes each failure to the comment row or the reply row it names.
     */
    private fun applyCommentErrors(errors: List<CommentValidator.ValidationFail>) {
        for (error in errors) {
            when (error) {
                is CommentValidator.ValidationFail.CommentFail -> applyCommentError(error)
                is CommentValidator.ValidationFail.ReplyFail -> applyReplyError(error)
            }
        }
    }

    /**
     * On the header, isMuted marks missing content and isBlocked a missing required image.
     */
    private fun applyContentError(item: CreateChatNovelSocialPostItemViewModel, error: SocialContentValidator.SocialContentValidateResult) {
        item.isMuted.setBooleanValue(error.contentMissing)
        item.isBlocked.setBooleanValue(error.missingRequiredImage)
    }

    /**
     * On reply rows the error marks are uploadingFlag for an empty name and loadingFlag for an
     * empty message.
     */
    private fun applyReplyError(error: CommentValidator.ValidationFail.ReplyFail) {
        val position = findReplyPosition(error.comment.commentId, error.reply.commentId) ?: return
        val item = getReplyItemAt(position) ?: return
        item.uploadingFlag.setBooleanValue(error.isEmptyName)
        item.loadingFlag.setBooleanValue(error.isEmptyMessage)
    }

    /**
     * Observes with viewLifecycleOwner, so observation ends with the view. A finished delete
     * redraws the whole list and a retry clears the adapter's images.
     */
    private fun observeViewModel() {
        viewModel.deleteDoneEvent.observe(viewLifecycleOwner) {
            notifyAdapterChanged()
        }
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            releaseAdapter()
        }
    }

    /**
     * On the header, isCommentable marks an empty user name and isReposted a missing user image.
     */
    private fun applyUserError(item: CreateChatNovelSocialPostItemViewModel, error: SocialUserValidator.UserValidateResult) {
        item.isCommentable.setBooleanValue(error.emptyName)
        item.isReposted.setBooleanValue(error.missingImage)
    }

    /**
     * Applies every error group present in the failure, not just the first, and shows the dialog
     * once if any group was applied. Nothing happens without a header row.
     */
    internal fun handleCompositeUpdate(fail: SocialMessageValidator.ValidationResult.Fail) {
        val header = getHeaderItem() ?: return
        var hasError = false
        val userError = fail.userInvalid
        if (userError != null) {
            applyUserError(header, userError)
            hasError = true
        }
        val contentError = fail.contentInvalid
        if (contentError != null) {
            applyContentError(header, contentError)
            hasError = true
        }
        val commentErrors = fail.commentInvalid
        if (commentErrors != null) {
            applyCommentErrors(commentErrors.error)
            hasError = true
        }
        if (hasError) {
            showErrorDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns true when there is no adapter or no row matches by areItemsTheSame. Otherwise it
     * returns false if any comment or reply row sits at or after the matched row's position.
     */
    private fun canRemoveItem(item: ListItem2): Boolean {
        val items = adapter?.items ?: return true
        val startIndex = items.indexOfFirst { it.areItemsTheSame(item) }.takeIf { it != -1 } ?: return true
        return !items.subList(startIndex, items.size).any { removedItem ->
            removedItem is CreateChatSocialCommentItemViewModel || removedItem is CreateChatSocialSubCommentItemViewModel
        }
    }

    /**
     * Rebuilds the model from the rows and compares it with the initial model by equals. With no
     * adapter, or rows that build no model, it reports no changes.
     */
    private fun hasUnsavedChanges(): Boolean {
        val socialItem = buildSocialItem(adapter?.items ?: return false) ?: return false
        return initialData.chatNovelSocialItemModel != socialItem
    }

    /**
     * Converts the validated message back into a social item model and shows it in
     * SocialCommentFragment in this fragment's child container. The editor stays on that child
     * back stack.
     */
    private fun openImageEditor(item: ChatNovelSocial) {
        val nextFragment = SocialCommentFragment.newInstance(
            item.toSocialItemModel(true, null, initialData.chapterEdition),
            true,
            false
        )
        commitChildTransaction {
            openEditorTransaction(nextFragment, it)
        }
    }

    /**
     * Inserts a new reply just before the button of the same comment. Its id is one more than the
     * reply right before the button, or 1 when the row before is the comment itself. For example,
     * with replies 1 and 2 above the button, the new reply gets 3. A match at index 0, or no
     * match, is ignored.
     */
    override fun onReplyAdded(item: ChatSocialAddSubCommentButtonItemViewModel) {
        val items = adapter?.items?.toMutableList() ?: return
        val index = items.indexOfFirst {
            it is ChatSocialAddSubCommentButtonItemViewModel &&
                    it.parentModel.model.commentId == item.parentModel.model.commentId
        }.takeIf { it > 0 } ?: return
        val prevIndex = when (val prev = items[index - 1]) {
            is CreateChatSocialSubCommentItemViewModel -> 1 + prev.model.commentId
            else -> 1
        }
        items.add(
            index,
            CreateChatSocialSubCommentItemViewModel(
                item.parentModel.model,
                ChatNovelSocialReplyCommentModel.createWithId(prevIndex),
                ManagerLocator.getSettings().isShowAllCoverEnabled,
                initialData.chatNovelSocialItemModel.type.hasImage
            )
        )
        adapter?.submitItems(items.toList())
    }

    /**
     * Ignored while editableFlag is set, which imagePicker does during an upload. The reply is
     * removed and later replies of the same comment move down by one, so their ids stay 1..n.
     */
    override fun onReplyRemoved(item: CreateChatSocialSubCommentItemViewModel) {
        if (item.editableFlag.getBooleanValue()) return
        val index = item.parentItem.commentId
        val replyIndex = item.model.commentId
        val items = adapter?.items ?: return
        val updated = items
            .asSequence()
            .filterReplies(index, replyIndex)
            .mapDecrementReplyIndexes(index, replyIndex)
            .toList()
        adapter?.submitItems(updated)
    }

    /**
     * Ignored while the header image upload is running. Cancelling the character sheet dismisses
     * it and opens the header image launcher; a picked character goes on the header through
     * withAuthor.
     */
    override fun onAddCharacterClick(item: CreateChatNovelSocialPostItemViewModel) {
        if (item.isFollowing.getBooleanValue()) return
        val imageBottomSheet = CreateChatCharacterDialogFragment.newInstance(initialData.characterModels).apply {
            setListener(object :
                CharacterPickCallback {
                override fun onCancel() {
                    lifecycleScope.launch {
                        dismiss()
                        registerContentImagePicker.launch("image/*")
                    }
                }

                override fun onCharacterPicked(chatNovelSocialImageContentModel: ChatNovelCharacterModel) {
                    val currentItem = getHeaderItem() ?: return
                    currentItem.isFollowing.setBooleanValue(false)
                    val updated = currentItem.withAuthor(chatNovelSocialImageContentModel)
                    insertItemAt(0, updated)
                }
            })
        }
        // No sheet is shown when the child manager is unavailable.
        val manager = childFragmentManagerOrNull ?: return
        imageBottomSheet.show(manager, "chooseImageCharacterFragmentTag")
    }

    /**
     * Ignored while a cover upload is running. The sheet appears once the fragment is resumed.
     * Confirm opens coverImagePicker, and a picked recent image's 2x path becomes the header
     * content. This path calls saveRecentImage rather than updateRecentImage.
     */
    override fun onContentImageClick(item: CreateChatNovelSocialPostItemViewModel) {
        if (item.isLiked.getBooleanValue()) return
        lifecycleScope.launch {
            withResumed {
                ChatImageBottomSheet.newInstance(object : ImagePickerCallback {
                    override fun onConfirm() {
                        coverImagePicker.launch("image/*")
                    }

                    override fun onImageSelected(image: UserChatImage) {
                        val contentModel = ChatNovelSocialImageContentModel(
                            url = image.imagePath2x,
                            unpromotedType = UnPromotedCoverType.SHOW_COVER.type,
                        )
                        getHeaderItem()?.withContent(contentModel)?.let { header -> insertItemAt(0, header) }
                        saveRecentImage(image)
                    }

                    override fun onCancel() {}
                }).show(childFragmentManager, "")
            }
        }
    }

    /**
     * Stores the picked time index and postfix on the header, then closes the picker. Without a
     * header the picker stays open.
     */
    override fun onPicked(timeIndex: Int, postfix: String) {
        val postTime = ChatNovelSocialPostTimeModel(timeIndex, postfix)
        val item = getHeaderItem()?.withPostTime(postTime) ?: return
        insertItemAt(0, item)
        dismissTimeDialog()
    }

    override fun onAddImageRow() {
        val current = adapter?.items?.toMutableList() ?: return
        // The new comment's id is the current comment count plus one; for example, with 3 comment
        // rows the new one gets 4, matching the 1..n numbering that onCommentClick keeps.
        val count = current.filterIsInstance<CreateChatSocialCommentItemViewModel>().size
        val startIndex = count + 1
        // The rows are inserted before the last ChatSocialFooterItemViewModel. If there is none, indexOfLast
        // gives -1 and addAll throws.
        val insertionAnchor = current.toList().indexOfLast { it is ChatSocialFooterItemViewModel }
        // A comment row and its add-reply ChatSocialAddSubCommentButtonItemViewModel are always added together as a pair.
        current.addAll(insertionAnchor, createImageItems(startIndex..startIndex))
        adapter?.submitItems(current.toList())
    }

    /**
     * Ignored while the reply is busy. Both ids go into savedState first, because imagePicker and
     * selectReplyImage read them after the pick. A picked character is applied to the reply found
     * again by those ids.
     */
    override fun onReplyCharacterClick(item: CreateChatSocialSubCommentItemViewModel) {
        if (item.editableFlag.getBooleanValue()) return
        savedState = savedState?.copy(commentIdOfImageSelecting = item.parentItem.commentId, replyCommentIdOfImageSelecting = item.model.commentId)
            ?: CreateChatNovelSocialSavedStateData(commentIdOfImageSelecting = item.parentItem.commentId, replyCommentIdOfImageSelecting = item.model.commentId)
        val imageBottomSheet = CreateChatCharacterDialogFragment.newInstance(initialData.characterModels).apply {
            setListener(object :
                CharacterPickCallback {
                override fun onCharacterPicked(chatNovelSocialImageContentModel: ChatNovelCharacterModel) {
                    val position = findReplyPosition(item.parentItem.commentId, item.model.commentId) ?: return
                    val currentItem = getReplyItemAt(position) ?: return
                    currentItem.editableFlag.setBooleanValue(false)
                    val updated = currentItem.withAuthor(chatNovelSocialImageContentModel)
                    insertItemAt(position, updated)
                }

                override fun onCancel() {
                    lifecycleScope.launch {
                        dismiss()
                        imagePicker.launch("image/*")
                    }
                }
            })
        }
        val manager = childFragmentManagerOrNull ?: return
        imageBottomSheet.show(manager, "chooseImageCharacterFragmentTag")
    }

    /**
     * Builds the model from the rows, hides the keyboard and resets row flags before validating. A
     * failure marks rows and shows the dialog; success opens SocialCommentFragment. Nothing
     * happens if no model can be built.
     */
    override fun onSubmitClick() {
        val socialItem = buildSocialItem(adapter?.items ?: return) ?: return
        UiHelper.hideKeyboard(requireActivity())
        stopItemTimers()
        handleImageContent(
            item = socialItem,
            onInvalid = { handleCompositeUpdate(it) }
        ) {
            openImageEditor(it)
        }
    }

    /**
     * When canRemoveItem allows it, this runs the full save flow and returns true; otherwise it
     * returns false and nothing changes.
     */
    override fun onRemoveReplyRequested(item: CreateChatSocialSubCommentItemViewModel): Boolean {
        if (canRemoveItem(item)) {
            onSaveClick()
            return true
        }
        return false
    }

    /**
     * Follows the same rule as onRemoveReplyRequested, for comment rows.
     */
    override fun onRemoveImageRequested(item: CreateChatSocialCommentItemViewModel): Boolean {
        if (canRemoveItem(item)) {
            onSaveClick()
            return true
        }
        return false
    }

    /**
     * Back handling: an open child screen is popped first, and a missing child manager also takes
     * this branch because null is not 0. Otherwise unsaved edits bring up the exit dialog, and an
     * unchanged editor closes at once. Always returns true.
     */
    override fun isActive(): Boolean {
        if (childFragmentManagerOrNull?.backStackEntryCount != 0) {
            childFragmentManagerOrNull?.popBackStack()
            return true
        }
        if (hasUnsavedChanges()) {
            showConfirmExitDialog()
        } else {
            finishWithResult()
        }
        return true
    }

    /**
     * Replaces the header with a copy whose content is null; ignored while a cover upload is
     * running.
     */
    override fun onHeaderImageAdd(item: CreateChatNovelSocialPostItemViewModel) {
        if (item.isLiked.getBooleanValue()) return
        insertItemAt(0, item.withContent(null))
    }

    /**
     * Applies only text that parses as a Long, and only while the list is not scrolling. The edit
     * text id picks the field: viewers to likeCount, open comments to commentCount, time to
     * shareCount. Any other id still resubmits the header unchanged.
     */
    override fun onEditTextReady(editText: EditText) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val timeStamp = editText.text.toString().toLongOrNull() ?: return
        val item = getHeaderItem() ?: return
        var postTime = item.model
        when (editText.id) {
            R.id.edit_social_viewers -> {
                postTime = postTime.copy(
                    likeCount = timeStamp
                )
            }

            R.id.edit_social_open_comments -> {
                postTime = postTime.copy(
                    commentCount = timeStamp
                )
            }

            R.id.edit_social_time -> {
                postTime = postTime.copy(
                    shareCount = timeStamp
                )
            }
        }
        val updatedItem = item.copy(model = postTime)
        val list = updateCurrentAdapterItems { replaceFirstItem(updatedItem, it) } ?: return
        adapter?.submitItems(list)
    }

    /**
     * Closing takes the same path as back.
     */
    override fun onClose() {
        isActive()
    }

    /**
     * Restores savedState from the savedKey entry before the rows are built, so a restored model
     * takes precedence over the initial one.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        if (bundle != null) {
            savedState = bundle.getParcelable("savedKey")
        }
        binding = inflateFragmentBinding(R.layout.fragment_create_chat_novel_social, group)
        val toolbarHeight = getContextOrAppContext().resources.getDimension(R.dimen.toolbar_height).toInt()
        // The height is recomputed from the fixed toolbar_height each time insets arrive, so
        // repeated insets do not keep adding height.
        binding?.headerLayout?.setInsetsListener { view, insets, _ ->
            applyInsetPadding(toolbarHeight, view, insets)
        }
        binding?.lifecycleOwner = viewLifecycleOwner
        // The adapter receives this fragment as the target of its row callbacks.
        adapter = ChatNovelCreateAdapter(this)
        binding?.apply {
            setNovelPresenter(initialData.chatNovelSocialItemModel.type)
            recyclerView.setup()
            recyclerView.adapter = this@CreateChatNovelSocialFragment.adapter
            // Tracks the scroll state for onEditTextReady.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollState = newState
                }
            })
            setDataSource(this@CreateChatNovelSocialFragment)
        }
        val isShowAllCover = ManagerLocator.getSettings().isShowAllCoverEnabled
        // Builds the rows from the restored model when there is one, otherwise from the initial
        // data.
        val socialItems = (savedState?.model ?: initialData.chatNovelSocialItemModel).buildItemList(
            isShowAllCover
        )
        adapter?.submitItems(socialItems)
        observeViewModel()
        return binding?.root
    }

    /**
     * clearImages runs while the adapter still exists, and binding is dropped so the destroyed
     * views are no longer referenced.
     */
    override fun onDestroyView() {
        adapter?.clearImages()
        binding = null
        super.onDestroyView()
    }

    /**
     * Rebuilds the model from the current rows so edits outlive recreation. If no model can be
     * built, the previous one stays in savedState, and the pending picker ids are carried over by
     * copy.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val socialItem = adapter?.items?.let { buildSocialItem(it) }
        if (socialItem != null) {
            savedState = savedState?.copy(
                model = socialItem
            ) ?: CreateChatNovelSocialSavedStateData(
                model = socialItem
            )
        }
        savedState?.let { outState.putParcelable("savedKey", it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Ignored while the comment's image is uploading. For example, removing comment 2 of 4 leaves
     * comments numbered 1, 2 and 3, with each moved comment's replies and button following their
     * parent's new id.
     */
    override fun onCommentClick(item: CreateChatSocialCommentItemViewModel) {
        if (item.isHighlighted.getBooleanValue()) return
        val commentIndex = item.model.commentId
        val items = adapter?.items ?: return
        // Drops the comment with its replies and add-reply row, then shifts later indexes down.
        val updated = items
            .asSequence()
            .filterItemsByIndex(commentIndex)
            .filterReplies(commentIndex)
            .filterByCommentIndex(commentIndex)
            .mapDecrementImageIndexes(commentIndex)
            .mapDecrementCommentItemIndexes(commentIndex)
            .mapDecrementCommentIndexes(commentIndex)
            .toList()
        adapter?.submitItems(updated)
    }

    override fun onCancelled() {
        dismissTimeDialog()
    }

    /**
     * Stores the comment id in savedState for wideImagePicker and selectCommentImage. Cancelling
     * the character sheet opens the comment image launcher; a picked character is applied to the
     * row found again by id.
     */
    override fun onCommentImageClick(item: CreateChatSocialCommentItemViewModel) {
        if (item.isHighlighted.getBooleanValue()) return
        savedState = savedState?.copy(commentIdOfImageSelecting = item.model.commentId)
            ?: CreateChatNovelSocialSavedStateData(commentIdOfImageSelecting = item.model.commentId)
        val imageBottomSheet = CreateChatCharacterDialogFragment.newInstance(initialData.characterModels).apply {
            setListener(object :
                CharacterPickCallback {
                override fun onCharacterPicked(chatNovelSocialImageContentModel: ChatNovelCharacterModel) {
                    val currentItem = getImageItemByIndex(item.model.commentId) ?: return
                    val position = findImageItemPosition(item.model.commentId) ?: return
                    currentItem.isHighlighted.setBooleanValue(false)
                    val updated = currentItem.withAuthor(chatNovelSocialImageContentModel)
                    insertItemAt(position, updated)
                }

                override fun onCancel() {
                    lifecycleScope.launch {
                        dismiss()
                        wideImagePicker.launch("image/*")
                    }
                }
            })
        }
        val manager = childFragmentManagerOrNull ?: return
        imageBottomSheet.show(manager, "chooseImageCharacterFragmentTag")
    }

    /**
     * Requires a header and a buildable model. After a successful validation the header flags are
     * reset, socialItem is set from the message and the screen closes with it. A failure leaves
     * the screen open with the failing rows marked.
     */
    override fun onSaveClick() {
        val items = adapter?.items ?: return
        val model = buildSocialItem(items) ?: return
        val header = getHeaderItem() ?: return
        stopItemTimers()
        handleImageContent(
            item = model,
            onInvalid = { handleCompositeUpdate(it) }
        ) {
            header.resetFlags()
            socialItem = it.toSocialItemModel(true, null, initialData.chapterEdition)
            finishWithResult()
        }
    }

    /**
     * Shown under timeFragmentTag so that dismissTimeDialog can find it; onPicked and onCancelled
     * both close it.
     */
    override fun onTimeClick(item: CreateChatNovelSocialPostItemViewModel) {
        val timePicker = DurationPickerFragment.newInstance()
        childFragmentManagerOrNull?.let {
            timePicker.show(it, "timeFragmentTag")
        }
    }
}
