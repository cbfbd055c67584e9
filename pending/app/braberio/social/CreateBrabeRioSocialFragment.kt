package app.braberio.social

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
import app.chatimage.ChooseImageDialog
import app.chatimage.picker.UserChatImageViewModel
import app.braberio.create.BrabeRioAdapter as BrabeRioCreateAdapter
import app.braberio.reader.toSocialItemModel
import app.braberio.reader.toSocialMessageData
import app.braberio.message.BrabeRioSocial
import app.braberio.message.SocialCommentValidator
import app.braberio.message.SocialContentValidator
import app.braberio.message.SocialMessageValidator
import app.braberio.message.SocialUserValidator
import app.braberio.social2.SocialCommentFragment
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
import app.ui.util.safeChildTransaction
import app.ui.util.setBooleanValue
import app.ui.util.setFadeAnimations
import app.ui.util.setup
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ImagePickerOptions
import app.utils.getDimension
import app.utils.getStringResource
import app.utils.hideKeyboard
import app.utils.registerImagePickerLauncher
import app.utils.setInsetsListener
import app.utils.showMessageDialog
import com.dorvoza.readawrite.business.articles.ArticleManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.toFileListData
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialCommentModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialPostTimeModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialReplyCommentModel
import com.dorvoza.readawrite.ui.braberio.CreateChatSocialInitialData
import com.dorvoza.readawrite.ui.melridor.braberio.social.CreateBrabeRioSocialSavedStateData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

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

class CreateBrabeRioSocialFragment : Fragment(), CommentUpdate, DurationPickerListener,
    ActiveProvider {

    companion object {

        fun newInstance(initialData: CreateChatSocialInitialData): CreateBrabeRioSocialFragment {
            return CreateBrabeRioSocialFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argInitialData", initialData)
                }
            }
        }

        private fun readInitialData(fragment: CreateBrabeRioSocialFragment): CreateChatSocialInitialData {
            // The argument is always set by newInstance, so the non-null assertion holds for
            // fragments created through it.
            return fragment.requireArguments().getParcelable<CreateChatSocialInitialData>("argInitialData")!!
        }

        private fun applyInsetPadding(height: Int, view: View, insets: Insets) {
            val layoutParams = view.layoutParams
            val top = insets.top
            // The toolbar grows by the top inset, so its content stays toolbarHeight tall below
            // the status bar.
            layoutParams.height = height + top
            view.setPadding(insets.left, top, insets.right, 0)
        }

        private fun replaceFirstItem(item: CreateBrabeRioSocialPostItemViewModel, list: MutableList<ListItem2>) {
            list.removeAt(0)
            list.add(0, item)
        }

        private fun replaceItemAt(index: Int, item: ListItem2, list: MutableList<ListItem2>) {
            list.removeAt(index)
            list.add(index, item)
        }

        /**
         * Rows whose comment index is at or below the removed index are kept as they are. Only
         * later rows move down by one, which keeps the indexes contiguous.
         */
        private fun decrementBlockCommentIndex(index: Int, item: Any?): Any? {
            if (item !is TitleBar) return item
            val model = item.commentItem.comment
            val commentIndex = model.index
            if (commentIndex <= index) return item
            return item.copy(
                commentItem = item.commentItem.copy(
                    comment = model.copy(index = commentIndex - 1)
                )
            )
        }

        private fun decrementImageIndex(index: Int, item: Any?): Any? {
            if (item !is CreateBrabeRioSocialCommentItemViewModel) return item
            val model = item.comment
            val commentIndex = model.index
            if (commentIndex <= index) return item
            return item.copy(comment = model.copy(index = commentIndex - 1))
        }

        private fun decrementReplyItemIndex(index: Int, item: Any?): Any? {
            if (item !is CreateBrabeRioSocialReplyItemViewModel) return item
            val model = item.comment
            val commentIndex = model.index
            if (commentIndex <= index) return item
            return item.copy(
                comment = model.copy(index = commentIndex - 1),
                reply = item.reply
            )
        }

        /**
         * Only replies of the given comment are touched, so reply numbering in every other comment
         * is left unchanged.
         */
        private fun decrementReplyIndexInComment(index: Int, replyIndex: Int, item: Any?): Any? {
            if (item !is CreateBrabeRioSocialReplyItemViewModel) return item
            if (item.comment.index != index) return item
            val reply = item.reply
            if (reply.index <= replyIndex) return item
            return item.copy(reply = reply.copy(index = reply.index - 1))
        }

        private fun matchesCommentIndex(index: Int, item: Any?): Boolean {
            return item is TitleBar && item.commentItem.model.index == index
        }

        private fun matchesItemIndex(index: Int, item: Any?): Boolean {
            return item is CreateBrabeRioSocialCommentItemViewModel && item.model.index == index
        }

        private fun matchesReplyIndex(replyIndex: Int?, index: Int, item: Any?): Boolean {
            if (item !is CreateBrabeRioSocialReplyItemViewModel) return false
            // A null replyIndex matches every reply of the comment. This lets a whole comment's
            // replies go when the comment itself is removed.
            if (replyIndex == null) return item.comment.index == index
            return item.comment.index == index && item.model.index == replyIndex
        }

        private fun createArticleRepository(): ArticleManager {
            return ManagerLocator.getArticleManager()
        }

        private fun openEditorTransaction(item: SocialCommentFragment, transaction: FragmentTransaction) {
            transaction
                .setFadeAnimations()
                .addToBackStack("")
                .replace(R.id.fContainer, item)
        }
    }

    private var scrollState: Int = 0
    private var binding: NovelListBinding? = null
    private var adapter: BrabeRioCreateAdapter? = null
    private var savedState: CreateBrabeRioSocialSavedStateData? = null
    private var socialItem: BrabeRioSocialItemModel? = null

    private val articleRepository = lazy { createArticleRepository() }
    private val userLazy = lazy { ManagerLocator.getUserManager() }
    private val initialDataLazy = lazy { readInitialData(this) }
    private val imageSmallSize = Pair(800, 800)
    private val imageLargeSize = Pair(1000, 1000)

    private val viewModel by activityViewModels<UserChatImageViewModel>()

    private val coverImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(Pair(4.0f, 3.0f), imageLargeSize, true),
        onPicked = { uri ->
            val header = getHeaderItem() ?: return@registerImagePickerLauncher
            header.coverLoading.setBooleanValue(true)
            header.coverError.setBooleanValue(false)
            uploadImageContent(uri = uri, editable = true) { image ->
                val headerItem = getHeaderItem() ?: return@uploadImageContent
                headerItem.coverLoading.setBooleanValue(false)
                insertItemAt(0, headerItem.withCoverImage(image))
            }
        }
    )
    private val registerContentImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageSmallSize),
        onPicked = { uri ->
            val header = getHeaderItem() ?: return@registerImagePickerLauncher
            header.characterLoading.setBooleanValue(true)
            header.characterImageError.setBooleanValue(false)
            uploadImageContent(uri = uri, editable = false) { image ->
                val headerItem = getHeaderItem() ?: return@uploadImageContent
                headerItem.characterLoading.setBooleanValue(false)
                insertItemAt(0, headerItem.withCharacterImage(image))
            }
        }
    )
    private val wideImagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageLargeSize),
        onPicked = { uri ->
            val stateData = savedState ?: return@registerImagePickerLauncher
            val index = stateData.commentIndex ?: return@registerImagePickerLauncher
            getImageItemByIndex(index)?.characterLoading?.setBooleanValue(true)
            uploadImageContent(uri = uri, editable = false) { image ->
                val item = getImageItemByIndex(index) ?: return@uploadImageContent
                // The position is looked up again inside the upload callback. Rows may have been
                // added or removed while the upload ran, so the index picked before the upload
                // could point at the wrong row.
                val position = findImageItemPosition(index) ?: return@uploadImageContent
                item.characterLoading.setBooleanValue(false)
                insertItemAt(position, item.withCharacterImage(image))
            }
        }
    )
    private val imagePicker = registerImagePickerLauncher(
        ImagePickerOptions(maxResultSize = imageSmallSize),
        onPicked = { uri ->
            val stateData = savedState ?: return@registerImagePickerLauncher
            val commentIndex = stateData.commentIndex ?: return@registerImagePickerLauncher
            val replyData = savedState ?: return@registerImagePickerLauncher
            val itemIndex = replyData.replyIndex ?: return@registerImagePickerLauncher
            val position = findReplyPosition(commentIndex, itemIndex) ?: return@registerImagePickerLauncher
            val item = getReplyItemAt(position) ?: return@registerImagePickerLauncher
            item.characterLoading.setBooleanValue(true)
            uploadImageContent(uri = uri, editable = false) { image ->
                val updatedPosition = findReplyPosition(commentIndex, itemIndex) ?: return@uploadImageContent
                val updatedItem = getReplyItemAt(updatedPosition) ?: return@uploadImageContent
                updatedItem.characterLoading.setBooleanValue(false)
                insertItemAt(updatedPosition, updatedItem.withCharacterImage(image))
            }
        }
    )

    private val initialData get() = initialDataLazy.value

    private fun getArticleRepository(): ArticleManager = articleRepository.value

    private fun stopItemTimers() {
        getHeaderItem()?.resetFlags()
        adapter?.items?.forEach { item ->
            if (item is CreateBrabeRioSocialCommentItemViewModel) {
                item.resetFlags()
            }
            if (item is CreateBrabeRioSocialReplyItemViewModel) {
                item.resetFlags()
            }
        }
    }

    private fun releaseAdapter() {
        adapter?.clearImages()
    }

    /**
     * This works on a copy of the adapter's list, so the adapter only sees the change through
     * submitItems. It returns null when there is no adapter.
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
     * This replaces the item at the position rather than inserting, so the list size never
     * changes.
     */
    private fun insertItemAt(index: Int, item: ListItem2) {
        adapter?.let {
            val list = updateCurrentAdapterItems { items -> replaceItemAt(index, item, items) } ?: return
            it.submitItems(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Sequence<T>.mapDecrementImageIndexes(index: Int): Sequence<T> {
        return map { item -> decrementImageIndex(index, item) as T }
    }

    private fun showErrorDialog() {
        showMessageDialog(
            cancelable = true,
            buttonConfig = ButtonConfig(
                getStringResource(R.string.post_discard_title),
                getStringResource(R.string.post_discard_subtitle),
                getStringResource(R.string.common_label_save)
            ),
            listener = object : DialogResultListener {
                override fun onResult(dialogName: String, choice: DialogChoice) {}
            }
        )
    }

    private fun showConfirmExitDialog() {
        showDialogForFragment(
            viewModel = ButtonData(
                getStringResource(R.string.store_exit_edit_close_title),
                getStringResource(R.string.stores_close_subtile),
                getStringResource(R.string.exit_dialog_save_exit),
                getStringResource(R.string.dialog_save_and_exit_footer)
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

    private fun updateRecentImage(image: UserChatImage) {
        // The preference write runs off the main thread in GlobalScope, so it is not cancelled
        // when the view goes away.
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

    private fun uploadImageContent(
        uri: Uri,
        editable: Boolean,
        callback: (BrabeRioSocialImageContentModel) -> Unit
    ) {
        // The upload reports success through a callback. Failure is ignored, so the loading flag
        // stays set until another upload succeeds.
        getArticleRepository().uploadChatImage(
            uri,
            2,
            initialData.articleGuid,
            initialData.chapterGuid,
            object : ArticleManager.UploadChatImageCallback {
                override fun onSuccess(image: UserChatImage) {
                    updateRecentImage(image)
                    callback(BrabeRioSocialImageContentModel(uri, image, editable))
                }

                override fun onFailure() {}
            }
        )
    }

    private fun provideUser(): UserManager {
        return userLazy.value
    }

    private fun saveRecentImage(image: UserChatImage) {
        getViewModel().saveRecentImage(image)
    }

    private fun handleImageContent(
        item: BrabeRioSocialItemModel,
        onInvalid: (SocialMessageValidator.ValidationResult.Fail) -> Unit,
        onValid: (BrabeRioSocial) -> Unit
    ) {
        val result = SocialMessageValidator.validate(item.toSocialMessageData())
        if (result is SocialMessageValidator.ValidationResult.Fail) {
            onInvalid(result)
        } else if (result is SocialMessageValidator.ValidationResult.Success) {
            onValid(result.data)
        }
    }

    private fun dismissTimeDialog() {
        val fragment = childFragmentManagerOrNull?.findFragmentByTag("timeFragmentTag")
        (fragment as? DurationPickerFragment)?.dismiss()
    }

    private fun finishWithResult() {
        parentFragmentManagerOrNull?.popBackStack()
        // The event carries socialItem, which is still null when leaving without saving.
        EventBus.post(BrabeRioSocialUpdatedEvent(socialItem))
        hideKeyboard(requireActivity())
    }

    private fun <T> Sequence<T>.filterByCommentIndex(index: Int): Sequence<T> {
        return filterNot { matchesCommentIndex(index, it) }
    }

    private fun <T> Sequence<T>.filterItemsByIndex(index: Int): Sequence<T> {
        return filterNot { matchesItemIndex(index, it) }
    }

    private fun <T> Sequence<T>.filterReplies(index: Int, replyIndex: Int? = null): Sequence<T> {
        return filterNot { matchesReplyIndex(replyIndex, index, it) }
    }

    private fun createImageItems(range: IntRange): List<ListItem2> {
        val list = ArrayList<ListItem2>()
        for (item in createCommentItems(range)) {
            list.add(item)
            list.add(TitleBar(item))
        }
        return list
    }

    private fun createCommentItems(range: IntRange): List<CreateBrabeRioSocialCommentItemViewModel> {
        return range.map {
            CreateBrabeRioSocialCommentItemViewModel(
                initialData.socialItem.author.id,
                ManagerLocator.getSettings().isShowAllCoverEnabled,
                BrabeRioSocialCommentModel.createWithIndex(it)
            )
        }
    }

    private fun getImageItemByIndex(index: Int): CreateBrabeRioSocialCommentItemViewModel? {
        val position = findImageItemPosition(index)
        val item = if (position != null) adapter?.items?.get(position) else null
        return item as? CreateBrabeRioSocialCommentItemViewModel
    }

    private fun findImageItemPosition(index: Int): Int? {
        val items = adapter?.items ?: return null
        val position = items.indexOfFirst {
            it is CreateBrabeRioSocialCommentItemViewModel &&
                    it.model.index == index
        }
        return position.takeIf { value -> value != -1 }
    }

    private fun getHeaderItem(): CreateBrabeRioSocialPostItemViewModel? {
        // Position 0 is expected to be the post header. get(0) throws if the list is empty.
        return adapter?.items?.get(0) as? CreateBrabeRioSocialPostItemViewModel
    }

    private fun getReplyItemAt(index: Int): CreateBrabeRioSocialReplyItemViewModel? {
        return adapter?.items?.get(index) as? CreateBrabeRioSocialReplyItemViewModel
    }

    private fun findReplyPosition(index: Int, replyIndex: Int): Int? {
        val items = adapter?.items ?: return null
        val position = items.indexOfFirst {
            it is CreateBrabeRioSocialReplyItemViewModel &&
                    it.model.index == replyIndex &&
                    it.comment.index == index
        }
        return position.takeIf { it != -1 }
    }

    private fun getViewModel(): UserChatImageViewModel {
        return viewModel
    }

    private fun applyCommentError(error: SocialCommentValidator.CommentError.Comment) {
        val item = getImageItemByIndex(error.comment.index) ?: return
        item.nameError.setBooleanValue(error.hasNameError)
        item.messageError.setBooleanValue(error.hasMessageError)
    }

    private fun applyCommentErrors(errors: List<SocialCommentValidator.CommentError>) {
        for (error in errors) {
            when (error) {
                is SocialCommentValidator.CommentError.Comment -> applyCommentError(error)
                is SocialCommentValidator.CommentError.Reply -> applyReplyError(error)
            }
        }
    }

    private fun applyContentError(item: CreateBrabeRioSocialPostItemViewModel, error: SocialContentValidator.Error) {
        item.textError.setBooleanValue(error.hasTextError)
        item.coverError.setBooleanValue(error.hasImageError)
    }

    private fun applyReplyError(error: SocialCommentValidator.CommentError.Reply) {
        val position = findReplyPosition(error.comment.index, error.reply.index) ?: return
        val item = getReplyItemAt(position) ?: return
        item.nameError.setBooleanValue(error.hasNameError)
        item.messageError.setBooleanValue(error.hasMessageError)
    }

    private fun observeViewModel() {
        viewModel.deleteDoneEvent.observe(this) {
            notifyAdapterChanged()
        }
        viewModel.retryEvent.observe(this) {
            releaseAdapter()
        }
    }

    private fun applyUserError(item: CreateBrabeRioSocialPostItemViewModel, error: SocialUserValidator.Error) {
        item.nameError.setBooleanValue(error.hasNameError)
        item.characterImageError.setBooleanValue(error.hasImageError)
    }

    private fun handleCompositeUpdate(fail: SocialMessageValidator.ValidationResult.Fail) {
        // Every error group is applied to the rows before one dialog is shown. A missing header
        // skips all of it.
        val header = getHeaderItem() ?: return
        var hasError = false
        val userError = fail.userError
        if (userError != null) {
            applyUserError(header, userError)
            hasError = true
        }
        val contentError = fail.contentError
        if (contentError != null) {
            applyContentError(header, contentError)
            hasError = true
        }
        val commentErrors = fail.commentErrors
        if (commentErrors != null) {
            applyCommentErrors(commentErrors.errors)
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

    private fun canRemoveItem(item: ListItem2): Boolean {
        val items = adapter?.items ?: return true
        // Removal is allowed when the item is missing. Otherwise it is allowed only if no comment
        // or reply row sits at or after the item's position. The item itself is one of those
        // types, so this holds only when it is not found.
        val startIndex = items.indexOfFirst { it.areItemsTheSame(item) }.takeIf { it != -1 } ?: return true
        return !items.subList(startIndex, items.size).any { removedItem ->
            removedItem is CreateBrabeRioSocialCommentItemViewModel || removedItem is CreateBrabeRioSocialReplyItemViewModel
        }
    }

    private fun hasUnsavedChanges(): Boolean {
        val socialItem = BrabeRioSocialListHelper.findSocialItem(adapter?.items ?: return false) ?: return false
        return !initialData.socialItem.isSameItem(socialItem)
    }

    private fun openImageEditor(item: BrabeRioSocial) {
        val nextFragment = SocialCommentFragment.newInstance(
            item.toSocialItemModel(true, null, initialData.messageGuid),
            true,
            false
        )
        safeChildTransaction {
            openEditorTransaction(nextFragment, this)
        }
    }

    override fun onReplyAdded(item: TitleBar) {
        val items = adapter?.items?.toMutableList() ?: return
        // The add-reply row must be found after position 0, because position 0 holds the header.
        // The new reply goes directly above that row, so the replies stay grouped under their
        // comment.
        val index = items.indexOfFirst {
            it is TitleBar &&
                    it.commentItem.model.index == item.commentItem.model.index
        }.takeIf { it > 0 } ?: return
        // The new reply takes the index after the reply just above it. If the row above is the
        // comment itself, it starts at 1.
        val prevIndex = when (val prev = items[index - 1]) {
            is CreateBrabeRioSocialReplyItemViewModel -> 1 + prev.model.index
            else -> 1
        }
        items.add(
            index,
            CreateBrabeRioSocialReplyItemViewModel(
                item.commentItem.model,
                BrabeRioSocialReplyCommentModel.createWithIndex(prevIndex),
                ManagerLocator.getSettings().isShowAllCoverEnabled,
                initialData.socialItem.author.id
            )
        )
        adapter?.submitItems(items.toList())
    }

    override fun onReplyRemoved(item: CreateBrabeRioSocialReplyItemViewModel) {
        if (item.characterLoading.getBooleanValue()) return
        val index = item.comment.index
        val replyIndex = item.model.index
        val items = adapter?.items ?: return
        val updated = items
            .asSequence()
            .filterReplies(index, replyIndex)
            .mapDecrementReplyIndexes(index, replyIndex)
            .toList()
        adapter?.submitItems(updated)
    }

    override fun onAddCharacterClick(item: CreateBrabeRioSocialPostItemViewModel) {
        if (item.characterLoading.getBooleanValue()) return
        val imageBottomSheet = ChatImageBottomSheet.newInstance(initialData.characters).apply {
            setCallback(object :
                CharacterPickCallback {
                override fun onUploadImageClick() {
                    lifecycleScope.launch {
                        // Closing the bottom sheet before launching the gallery picker stops the
                        // sheet from still being on screen when the picker returns.
                        dismiss()
                        registerContentImagePicker.launch("image/*")
                    }
                }

                override fun onCharacterSelected(brabeRioSocialImageContentModel: BrabeRioCharacterModel) {
                    val currentItem = getHeaderItem() ?: return
                    currentItem.characterLoading.setBooleanValue(false)
                    val updated = currentItem.withCharacter(brabeRioSocialImageContentModel)
                    insertItemAt(0, updated)
                }
            })
        }
        val manager = childFragmentManagerOrNull ?: return
        imageBottomSheet.show(manager, "chooseImageCharacterFragmentTag")
    }

    override fun onContentImageClick(item: CreateBrabeRioSocialPostItemViewModel) {
        if (item.coverLoading.getBooleanValue()) return
        lifecycleScope.launch {
            withResumed {
                ChooseImageDialog.newInstance(object : ChooseImageDialog.Listener {
                    override fun onChooseFromGallery() {
                        coverImagePicker.launch("image/*")
                    }

                    override fun onImageSelected(image: UserChatImage) {
                        saveRecentImage(image)
                    }
                }).show(childFragmentManager, "")
            }
        }
    }

    override fun onPicked(timeIndex: Int, postfix: String) {
        val postTime = BrabeRioSocialPostTimeModel(timeIndex, postfix)
        val item = getHeaderItem()?.withPostTime(postTime) ?: return
        insertItemAt(0, item)
        dismissTimeDialog()
    }

    /**
     * Comment indexes start at 1, so the new row gets count + 1. With 3 comments, the new comment
     * has index 4.
     */
    override fun onAddImageRow() {
        val current = adapter?.items?.toMutableList() ?: return
        val count = current.filterIsInstance<CreateBrabeRioSocialCommentItemViewModel>().size
        val startIndex = count + 1
        // The rows are inserted before the last AuthorImageRow. If there is none, indexOfLast
        // gives -1 and addAll throws.
        val insertionAnchor = current.toList().indexOfLast { it is AuthorImageRow }
        // A comment row and its add-reply TitleBar are always added together as a pair.
        current.addAll(insertionAnchor, createImageItems(startIndex..startIndex))
        adapter?.submitItems(current.toList())
    }

    override fun onReplyCharacterClick(item: CreateBrabeRioSocialReplyItemViewModel) {
        if (item.characterLoading.getBooleanValue()) return
        // The target comment and reply are stored before the sheet opens, so the picker result can
        // find the row later.
        savedState = savedState?.copy(commentIndex = item.comment.index, replyIndex = item.model.index)
            ?: CreateBrabeRioSocialSavedStateData(commentIndex = item.comment.index, replyIndex = item.model.index)
        val imageBottomSheet = ChatImageBottomSheet.newInstance(initialData.characters).apply {
            setCallback(object :
                CharacterPickCallback {
                override fun onCharacterSelected(brabeRioSocialImageContentModel: BrabeRioCharacterModel) {
                    val position = findReplyPosition(item.comment.index, item.model.index) ?: return
                    val currentItem = getReplyItemAt(position) ?: return
                    currentItem.characterLoading.setBooleanValue(false)
                    val updated = currentItem.withCharacter(brabeRioSocialImageContentModel)
                    insertItemAt(position, updated)
                }

                override fun onUploadImageClick() {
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

    override fun onSubmitClick() {
        val socialItem = BrabeRioSocialListHelper.findSocialItem(adapter?.items ?: return) ?: return
        hideKeyboard(requireActivity())
        stopItemTimers()
        handleImageContent(
            item = socialItem,
            onInvalid = { handleCompositeUpdate(it) }
        ) {
            openImageEditor(it)
        }
    }

    override fun onRemoveReplyRequested(item: CreateBrabeRioSocialReplyItemViewModel): Boolean {
        // If removal is allowed, onSaveClick runs and true is returned to the caller.
        if (canRemoveItem(item)) {
            onSaveClick()
            return true
        }
        return false
    }

    override fun onRemoveImageRequested(item: CreateBrabeRioSocialCommentItemViewModel): Boolean {
        if (canRemoveItem(item)) {
            onSaveClick()
            return true
        }
        return false
    }

    override fun isActive(): Boolean {
        // A nested editor on the child back stack is closed first. Only when that stack is empty
        // does leaving ask about unsaved changes.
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

    override fun onHeaderImageAdd(item: CreateBrabeRioSocialPostItemViewModel) {
        if (item.coverLoading.getBooleanValue()) return
        insertItemAt(0, item.withCoverImage(null))
    }

    override fun onEditTextReady(editText: EditText) {
        // Edits are ignored while the list scrolls. Recycled EditTexts can report text from
        // another row during a scroll.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        // Text that does not parse as a Long, including empty text, leaves the header unchanged.
        val timeStamp = editText.text.toString().toLongOrNull() ?: return
        val item = getHeaderItem() ?: return
        var postTime = item.socialItem
        when (editText.id) {
            R.id.edit_social_viewers -> {
                postTime = postTime.copy(
                    viewTime = timeStamp
                )
            }

            R.id.edit_social_open_comments -> {
                postTime = postTime.copy(
                    allowCommentTime = timeStamp
                )
            }

            R.id.edit_social_time -> {
                postTime = postTime.copy(
                    notAllowCommentTime = timeStamp
                )
            }
        }
        val updatedItem = item.copy(socialItem = postTime)
        val list = updateCurrentAdapterItems { replaceFirstItem(updatedItem, it) } ?: return
        adapter?.submitItems(list)
    }

    override fun onCloseEvent() {
        isActive()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // State saved by onSaveInstanceState is read back here, before the list is built, so
        // restored edits replace the initial item.
        if (bundle != null) {
            savedState = bundle.getParcelable("savedKey")
        }
        binding = inflateFragmentBinding(R.layout.novel_list, group)
        val toolbarHeight = getDimension(getContextOrAppContext(), R.dimen.toolbar_height).toInt()
        binding?.layoutToolbar?.toolbarContainer?.setInsetsListener { view, insets, _ ->
            applyInsetPadding(toolbarHeight, view, insets)
        }
        binding?.lifecycleOwner = viewLifecycleOwner
        adapter = BrabeRioCreateAdapter(this)
        binding?.apply {
            setAuthor(initialData.socialItem.author)
            recyclerView.setup()
            recyclerView.adapter = this@CreateBrabeRioSocialFragment.adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollState = newState
                }
            })
            setListener(this@CreateBrabeRioSocialFragment)
        }
        val isShowAllCover = ManagerLocator.getSettings().isShowAllCoverEnabled
        val socialItems = BrabeRioSocialListHelper.buildListItems(
            savedState?.socialItem ?: initialData.socialItem,
            isShowAllCover
        )
        adapter?.submitItems(socialItems)
        observeViewModel()
        return binding?.root
    }

    override fun onDestroyView() {
        // Images held by the adapter are released along with the view.
        adapter?.clearImages()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current list is folded back into a social item, so edits survive recreation together
        // with the pending picker indexes.
        val socialItem = adapter?.items?.let { BrabeRioSocialListHelper.findSocialItem(it) }
        if (socialItem != null) {
            savedState = savedState?.copy(
                socialItem = socialItem
            ) ?: CreateBrabeRioSocialSavedStateData(
                socialItem = socialItem
            )
        }
        savedState?.let { outState.putParcelable("savedKey", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onImageRemoved(item: CreateBrabeRioSocialCommentItemViewModel) {
        // A comment whose character image is still uploading is never removed. Otherwise the
        // upload callback would look up an index that has been shifted or dropped.
        if (item.characterLoading.getBooleanValue()) return
        val commentIndex = item.model.index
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

    override fun onImageCharacterClick(item: CreateBrabeRioSocialCommentItemViewModel) {
        if (item.characterLoading.getBooleanValue()) return
        // The target comment index is stored before the sheet opens, because the picker result
        // cannot capture which row was tapped.
        savedState = savedState?.copy(commentIndex = item.model.index)
            ?: CreateBrabeRioSocialSavedStateData(commentIndex = item.model.index)
        val imageBottomSheet = ChatImageBottomSheet.newInstance(initialData.characters).apply {
            setCallback(object :
                CharacterPickCallback {
                override fun onCharacterSelected(brabeRioSocialImageContentModel: BrabeRioCharacterModel) {
                    val currentItem = getImageItemByIndex(item.model.index) ?: return
                    val position = findImageItemPosition(item.model.index) ?: return
                    currentItem.characterLoading.setBooleanValue(false)
                    val updated = currentItem.withCharacter(brabeRioSocialImageContentModel)
                    insertItemAt(position, updated)
                }

                override fun onUploadImageClick() {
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

    override fun onSaveClick() {
        val items = adapter?.items ?: return
        val model = BrabeRioSocialListHelper.findSocialItem(items) ?: return
        val header = getHeaderItem() ?: return
        // Timers are reset before validating, so rows do not keep updating while the result or
        // dialog is shown.
        stopItemTimers()
        handleImageContent(
            item = model,
            onInvalid = { handleCompositeUpdate(it) }
        ) {
            // Only a valid post sets socialItem. finishWithResult posts it, and on other exits it
            // may still be null.
            header.resetFlags()
            socialItem = it.toSocialItemModel(true, null, initialData.messageGuid)
            finishWithResult()
        }
    }

    override fun onTimeClick(item: CreateBrabeRioSocialPostItemViewModel) {
        val timePicker = DurationPickerFragment.newInstance()
        childFragmentManagerOrNull?.let {
            timePicker.show(it, "timeFragmentTag")
        }
    }
}
