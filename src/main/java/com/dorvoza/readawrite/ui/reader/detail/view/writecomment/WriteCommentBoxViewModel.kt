/*
 * Backs the write-comment dialog. It reads the dialog request from SavedStateHandle, derives
 * page-dependent flags and ids from it, and exposes state and one-shot events as LiveData and
 * observable fields for the dialog to observe. On creation it starts loading the rating info,
 * which then triggers a fetch of the user's rating, and it loads the initial editor text. A send
 * goes through confirmComment, which asks the comment repository whether the user may submit, then
 * routes to edit, reply or add. On failure each route turns loading off, shows an error and
 * re-enables submit; on success it clears the text and shows a message. Image upload and sticker
 * selection run on their own and report back through events.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.uploadImageByImageUri
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model.EditCommentDialogData
import app.model3.ListItem2
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.callback3.MaintenanceListener
import app.callback3.Result
import app.comment.ui.SpacerItem
import app.comment.ui.ProgressItem
import app.comment.ui.StickerItem
import app.comments.CommentRepository
import app.comments.AddCommentParagraph
import app.comments.AddReplyCommentParagraph
import app.comments.EditCommentParagraph
import app.comments.EditCommentRequest
import app.comments.ResultCallbackInt
import app.comments.AddCommentCallback
import app.comments.SubmitEligibility
import app.utils.UiHelper
import app.utils.ConsumableEvent
import app.utils.SingleLiveEvent
import app.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * Implements WriteCommentBoxListener, so sticker picks, image-or-sticker tab taps and close taps
 * from the box's views arrive here through onStickerPicked, onImageOrStickerSelected and onClose.
 */
class WriteCommentBoxViewModel(application: Application, savedStateHandle: SavedStateHandle)
    : AndroidViewModel(application), WriteCommentBoxListener {

    companion object

    var imageUploading: Boolean = false
    private var ratingFlag: Boolean = false
    /**
     * Set true when the server reports a positive rating for this user. While it is true,
     * toggleRating cannot take the rating from 5 back to 0.
     */
    private var ratingLoaded: Boolean = false

    /**
     * Read from the saved-state key "writeCommentRequestData". When it is null, the derived values
     * below fall back to false, null or empty, and the submit routes return early.
     */
    val dialogType: CommentDialogType? = savedStateHandle.get<CommentDialogType>("writeCommentRequestData")
    /**
     * For a MyCommentParagraph page this uses commentArticleGuid, falling back to articleGuid when
     * that is null. Every other page type uses articleGuid, and there is no dialog data it is
     * empty. This string is the first argument of most repository calls below.
     */
    val paragraphText: String = dialogType?.getCommentData()?.commentPageType?.let { commentType ->
        (commentType as? CommentPageType.MyCommentPage.MyCommentParagraph)?.commentArticleGuid
            ?: commentType.articleGuid
    }.orEmpty()
    /**
     * True only when isShowSticker is exactly true; a null flag counts as false.
     */
    val hasImageOption: Boolean = dialogType?.getCommentData()?.isShowSticker == true

    /**
     * Comes from isHideRating and defaults to true when the dialog data or the flag is missing.
     */
    private val isRatingEnabled: Boolean = dialogType?.getCommentData()?.isHideRating ?: true
    private val commentManager: CommentRepository by lazy {
        ManagerLocator.getCommentRepository()
    }
    private val userManager: UserManager by lazy {
        ManagerLocator.getUserManager()
    }
    val ratingObservable = ObservableBoolean(false)

    /**
     * Read once at construction, so a later change in banner access is not reflected in
     * imageSupportEnabled.
     */
    private val bannerAccess: Boolean = userManager.hasBannerAccess()
    /**
     * This is false only when the user has banner access and isRatingEnabled is false. For
     * example, banner access with isHideRating=false gives false.
     */
    val imageSupportEnabled: Boolean = !bannerAccess || isRatingEnabled
    /**
     * Comes from the same flag as hasImageOption, with null mapped to false, so the two values
     * match.
     */
    val isStickerShown: Boolean = dialogType?.getCommentData()?.isShowSticker ?: false
    /**
     * Passed to commentManager.replyComment on the callback-based reply route.
     */
    private val replyOption: Boolean = dialogType?.getCommentData()?.isAllowAnonymousComment == true
    /**
     * confirmComment checks this after isEditMode, so an edit request takes the edit route even in
     * a reply dialog.
     */
    val isReplyDialog = dialogType is CommentDialogType.ReplyDialog
    /**
     * Resolved once at construction: the reply hint when isShowSticker is true, otherwise the
     * comment hint.
     */
    val hintText: String = UiHelper.getString(
        if (dialogType?.getCommentData()?.isShowSticker == true) R.string.write_comment_enter_reply_hint_text
        else R.string.write_comment_enter_comment_hint_text
    )
    // Image or Sticker type
    private val imageOrStickerTypeLive: MutableLiveData<ImageOrStickerType?> =
        savedStateHandle.getLiveData("writeCommentInitTypeData", null)
    /**
     * Backed by the SavedStateHandle key "writeCommentInitTypeData", so the selected tab survives
     * process recreation. A null value means no tab is selected.
     */
    val imageOrStickerType: LiveData<ImageOrStickerType?> = imageOrStickerTypeLive

    // Rating
    val ratingValue = MutableLiveData(0f)
    /**
     * toggleRating emits the current rating info here on every toggle, but only once that info has
     * loaded.
     */
    private val ratingInfoStateLive = MutableLiveData<ConsumableEvent<RatingInfo>>()
    val ratingInfoStateLiveOut: LiveData<ConsumableEvent<RatingInfo>> = ratingInfoStateLive
    /**
     * Written by setRatingEnabled. cancelComment emits false here to lock rating while a send is
     * in progress.
     */
    private val ratingEnabledLive = MutableLiveData<ConsumableEvent<Boolean>>()
    val ratingEnabledLiveOut: LiveData<ConsumableEvent<Boolean>> = ratingEnabledLive
    private val keyboardLive = MutableLiveData<ConsumableEvent<Unit>>()
    val keyboardLiveOut: LiveData<ConsumableEvent<Unit>> = keyboardLive

    // Rating info
    private val ratingInfoLive = MutableLiveData<RatingInfo?>()
    /**
     * Null until getRatingInfo finishes. Until then, setRatingDefault leaves stickerPicker
     * untouched and toggleRating emits no state event.
     */
    val ratingInfoLiveOut: LiveData<RatingInfo?> = ratingInfoLive

    // Stickers
    private val stickerList = MutableLiveData<List<Sticker>>(dialogType?.getCommentData()?.stickers ?: emptyList())
    /**
     * Starts with the stickers from the dialog data. getRecommentSticker replaces the whole list,
     * and selectSticker reorders it.
     */
    val stickerListOut: LiveData<List<Sticker>> = stickerList

    // Image
    private val imageUriLive = MutableLiveData<ConsumableEvent<Uri>>()
    val imageUriLiveOut: LiveData<ConsumableEvent<Uri>> = imageUriLive
    /**
     * Receives the uploaded image's URL from uploadImage through onImageUploaded.
     */
    private val imageUrlLive = MutableLiveData<ConsumableEvent<String>>()
    val imageUrlLiveOut: LiveData<ConsumableEvent<String>> = imageUrlLive
    private val pickImageLive = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Emitted by requestImagePick.
     */
    val pickImageLiveOut: LiveData<ConsumableEvent<Unit>> = pickImageLive

    // Close
    private val closeLive = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Emitted by onClose.
     */
    val closeLiveOut: LiveData<ConsumableEvent<Unit>> = closeLive

    // Loading
    private val loadingLive = MutableLiveData<Boolean>()
    /**
     * The submit routes and uploadImage set this to true; failure branches and the end of a
     * successful upload set it back to false.
     */
    val loadingLiveOut: LiveData<Boolean> = loadingLive

    /**
     * This is the dialog data's stickerPosition, except that a value of -99 maps to null. For
     * example, 3 gives 3 and -99 gives null. It is also null when there is no dialog data.
     */
    val commentCount: Int? = if (dialogType?.getCommentData()?.stickerPosition != -99) {
        dialogType?.getCommentData()?.stickerPosition
    } else {
        null
    }
    /**
     * True only when isInviteCommentDialog is exactly true.
     */
    val isRatingHidden: Boolean = dialogType?.getCommentData()?.isInviteCommentDialog == true

    /** Whether the editor opens with the spoiler turned on, as the dialog data asks. */
    fun isCommentCountVisible(): Boolean = dialogType?.getCommentData()?.isInitSpoil == true
    /**
     * Edit mode is decided only by the presence of editData; confirmComment tests it before the
     * reply and add routes.
     */
    val isEditMode: Boolean = dialogType?.getCommentData()?.editData != null
    val editDialogData: EditCommentDialogData? = dialogType?.getCommentData()?.editData
    /**
     * getCommentContentText sets this only when its load succeeds; otherwise it keeps no value.
     */
    val commentText = MutableLiveData<String>()
    /**
     * True only when isFromArticleDetail is exactly true.
     */
    val isFanficRating: Boolean = dialogType?.getCommentData()?.isFromArticleDetail == true
    /**
     * getAuthorName reads this for users who are not logged in; its initial value is an empty
     * string.
     */
    private val authorNameLive = MutableLiveData("")

    private val expandLive = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Emitted by expand.
     */
    val expandLiveOut: LiveData<ConsumableEvent<Unit>> = expandLive
    private val errorLive = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Carries messages from showErrorMessage, used by every failure branch and by abandonEdit.
     */
    val errorLiveOut: LiveData<ConsumableEvent<String>> = errorLive
    private val cancelLive = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Emitted by cancelComment. It is also exposed as requestContentEvent.
     */
    val cancelLiveOut: LiveData<ConsumableEvent<Unit>> = cancelLive
    private val successMessageLive = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Carries success toasts and the wait message from a Wait eligibility result.
     */
    val successMessageLiveOut: LiveData<ConsumableEvent<String>> = successMessageLive
    private val replyTextEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Emitted by clearCommentText after a successful send and on a Dismiss eligibility result.
     */
    val replyTextEventOut: LiveData<ConsumableEvent<Unit>> = replyTextEvent

    // Submit
    private val submitEnabledLive = MutableLiveData(true)
    /**
     * Starts enabled. cancelComment disables it, and failures, abandonEdit and the Wait result
     * enable it again.
     */
    val submitEnabledLiveOut: LiveData<Boolean> = submitEnabledLive

    // Sticker Picker
    val stickerPicker = ObservableField<String>()
    /**
     * These tab items are built once and reused in every list returned by getStickerTabs.
     */
    private val stickerListHolder1 = ImageOrStickerItem(ImageOrStickerType.IMAGE)
    private val stickerListHolder2 = ImageOrStickerItem(ImageOrStickerType.STICKER)
    private val spacerItem = SpacerItem()
    private val progressItem = ProgressItem()

    private val maintenanceLive = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Carries server-maintenance messages from the repository callbacks.
     */
    val maintenanceLiveOut: LiveData<ConsumableEvent<String>> = maintenanceLive
    /**
     * Becomes true once ratingInfoLive holds a non-null value.
     */
    val hasRatingInfoLive: LiveData<Boolean> = ratingInfoLiveOut.map { it != null }
    /**
     * Set by onStickerPicked; the value is null when the picked item is null.
     */
    val stickerSelectedEvent = SingleLiveEvent<Sticker>()
    /** Whether the keyboard should show, as the dialog asks for it; the dialog applies it. */
    private val keyboardShownLive = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * This is the same LiveData as keyboardShownLive, under another name; setKeyboardShown writes
     * it.
     */
    val imageStateLive: LiveData<ConsumableEvent<Boolean>> = keyboardShownLive
    /** Set by the dialog while the keyboard is open on a narrow screen. */
    val keyboardVisible = ObservableBoolean(false)
    // Events the dialog observes; nothing in the view model emits them.
    val ratingRequestEvent: LiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val pickImageAgainEvent: LiveData<ConsumableEvent<Unit>> = MutableLiveData()
    /** The send button's cancelComment starts a send: the dialog then asks the editor page for its text. */
    val requestContentEvent: LiveData<ConsumableEvent<Unit>> = cancelLiveOut
    val openLinkEvent: LiveData<ConsumableEvent<String>> = MutableLiveData()
    val spoilClickEvent: LiveData<ConsumableEvent<Unit>> = MutableLiveData()

    /**
     * getRatingInfo launches its own coroutine and returns at once, so getCommentContentText
     * starts without waiting for the rating info.
     */
    init {
        viewModelScope.launch {
            getRatingInfo()
            getCommentContentText()
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread; the repository callbacks call it
     * directly.
     */
    fun setLoading(isLoading: Boolean) {
        loadingLive.value = isLoading
    }

    fun setSubmitEnabled(enable: Boolean) {
        submitEnabledLive.value = enable
    }

    /**
     * Wraps the flag in a ConsumableEvent so the dialog applies each change once.
     */
    fun setRatingEnabled(enabled: Boolean) {
        ratingEnabledLive.value = ConsumableEvent(enabled)
    }

    /**
     * When isClick is true the rating is posted, so ratingValue.value may still hold the old value
     * right after this call; otherwise it is set immediately. The icon follows the rating once
     * rating info has loaded: rating 0 picks urlIconDefault, and any other value, such as 4, picks
     * urlIconIsClick.
     */
    fun setRatingDefault(rating: Int, isClick: Boolean = false) {
        if (isClick) {
            ratingValue.postValue(rating.toFloat())
        } else {
            ratingValue.value = rating.toFloat()
        }
        // While rating info is null, iconUrl is null and stickerPicker keeps its current value.
        val iconUrl = if (ratingInfoLiveOut.value != null) {
            ratingInfoLiveOut.value?.iconRatingArticle?.run {
                if (rating == 0) urlIconDefault else urlIconIsClick
            }
        } else {
            null
        }
        if (iconUrl != null) {
            stickerPicker.set(iconUrl)
        }
    }

    /**
     * Wraps the flag in a ConsumableEvent and publishes it on imageStateLive.
     */
    fun setKeyboardShown(shown: Boolean) {
        keyboardShownLive.value = ConsumableEvent(shown)
    }

    /** Asks the dialog to open the image picker. */
    fun requestImagePick() {
        pickImageLive.value = ConsumableEvent(Unit)
    }

    fun setRatingLoaded(isLoaded: Boolean) {
        // observeRating calls this with result > 0; toggleRating reads the flag.
        ratingLoaded = isLoaded
    }

    fun showSuccessMessage(msg: String) {
        successMessageLive.value = ConsumableEvent(msg)
    }

    fun showErrorMessage(msg: String) {
        errorLive.value = ConsumableEvent(msg)
    }

    /**
     * This does not touch commentText itself; it emits the event that tells the dialog to clear
     * the editor.
     */
    fun clearCommentText() {
        replyTextEvent.value = ConsumableEvent(Unit)
    }

    fun showServerMaintenance(message: String) {
        maintenanceLive.value = ConsumableEvent(message)
    }

    fun expand() {
        expandLive.value = ConsumableEvent(Unit)
    }

    /**
     * A null item still fires the event, with a null sticker.
     */
    override fun onStickerPicked(viewModel: StickerItem?) {
        stickerSelectedEvent.value = viewModel?.getSticker()
    }

    /**
     * The new value is written to the SavedStateHandle-backed LiveData. For example, with IMAGE
     * selected, tapping IMAGE gives null and tapping STICKER gives STICKER.
     */
    override fun onImageOrStickerSelected(type: ImageOrStickerType) {
        // Selecting the current type again clears the selection
        val newValue = type.takeIf { it != imageOrStickerTypeLive.value }
        imageOrStickerTypeLive.value = newValue
    }

    override fun onClose() {
        closeLive.value = ConsumableEvent(Unit)
    }

    /**
     * Same path as confirmComment, taking the HTML the editor produced.
     */
    fun submitHtml(html: String) {
        confirmComment(html)
    }

    /**
     * Records the sticker as recent, then keeps the list the same length. With [A,B,C], picking B
     * gives [B,A,C], and picking new D gives [D,A,B]. With an empty list, picking D gives [D].
     */
    fun selectSticker(sticker: Sticker) {
        // Works on a copy so the list inside the LiveData is not changed in place before the new
        // value is set.
        val currentList = stickerListOut.value?.toMutableList() ?: ArrayList()
        commentManager.addRecentSticker(sticker)
        val firstIndex = currentList.indexOfFirst { it.id == sticker.id }
        if (firstIndex >= 0) { // Exist, move to first index
            currentList.removeAt(firstIndex)
            currentList.add(0, sticker)
        } else { // Not exist, need remove last then add sticker to first index
            if (currentList.isNotEmpty()) {
                currentList.removeAt(currentList.lastIndex)
            }
            currentList.add(0, sticker)
        }
        stickerList.value = currentList
    }

    /**
     * Asks the repository for this user's rating on paragraphText. A result of 0 or less counts as
     * not rated: for example, -1 gives ratingLoaded=false and rating 0 with the default icon,
     * while 4 gives ratingLoaded=true and rating 4.
     */
    private fun observeRating() {
        commentManager.getUserRating(
            paragraphText,
            true,
            object : ResultCallbackInt {
                override fun onResult(result: Int) {
                    ratingFlag = result <= 0
                    setRatingLoaded(result > 0)
                    // Negative results are clamped to 0 before they are shown.
                    val rateValue = result.takeIf { it >= 0 } ?: 0
                    setRatingDefault(rateValue, true)
                }

                override fun onServerMaintenance(message: String) {
                    showServerMaintenance(message)
                }
            }
        )
    }

    /**
     * Runs on Main because it assigns stickerList.value. On success every set's stickers are
     * flattened into one list; on failure the current list is kept.
     */
    private suspend fun getRecommentSticker() {
        withContext(Dispatchers.Main) {
            val result = commentManager.getStickerSets()
            if (result.isSuccess()) {
                stickerList.value = result.successOrNull()!!.flatMap { it.stickerList }
            }
        }
    }

    /**
     * Picks the loader from the dialog request. A CommentDialog with Reply edit data uses
     * getEditReplyText, one with other edit data uses getEditCommentText, and one without edit
     * data uses getDraftCommentText. A ReplyDialog uses getReplyText, and a null request loads
     * nothing. Missing keys and numbers are passed as empty strings.
     */
    private suspend fun getCommentContentText() {
        val result = when (dialogType) {
            is CommentDialogType.CommentDialog -> {
                val editData = dialogType.getCommentData().editData
                if (editData != null) {
                    if (editData is EditCommentDialogData.Reply) {
                        getEditReplyText(
                            editData.commentKey ?: "",
                            editData.commentKeyV2 ?: "",
                            editData.commentNumber ?: ""
                        )
                    } else {
                        getEditCommentText(
                            editData.commentKey ?: "",
                            editData.commentKeyV2 ?: "",
                            editData.commentNumber ?: ""
                        )
                    }
                } else {
                    getDraftCommentText()
                }
            }
            is CommentDialogType.ReplyDialog -> {
                getReplyText(dialogType.commentKey, dialogType.parentKey, dialogType.commentNumber)
            }
            else -> null
        }
        if (result != null && result.isSuccess()) {
            commentText.value = result.successOrNull()!!
        }
    }

    /**
     * Pages without a chapter id use the first repository call and pages with one use the second.
     * paragraphOrder is the paragraph id on a ParagraphPage and null elsewhere.
     */
    private suspend fun getDraftCommentText(): Result<Unit, String> {
        val chapterId = getChapterId()
        val paragraphOrder = getParagraphCommentCount()
        if (chapterId == null) {
            return commentManager.deleteReply(paragraphText, paragraphOrder)
        }
        return commentManager.editComment(paragraphText, chapterId, paragraphOrder)
    }

    /**
     * Follows the same chapter-id split as getDraftCommentText, with the edited comment's key, key
     * v2 and number added.
     */
    private suspend fun getEditCommentText(
        commentKey: String, commentId: String, commentNumber: String
    ): Result<Unit, String> {
        val chapterId = getChapterId()
        val paragraphOrder = getParagraphCommentCount()
        if (chapterId == null) {
            return commentManager.sendCommentReaction(paragraphText, commentKey, commentId, commentNumber, paragraphOrder)
        }
        return commentManager.updateComment(
            paragraphText, chapterId, commentKey, commentId, commentNumber, paragraphOrder
        )
    }

    /**
     * Uses the same two repository calls as getReplyText, but passes true as the flag where
     * getReplyText passes false.
     */
    private suspend fun getEditReplyText(
        commentKey: String, commentId: String, commentNumber: String
    ): Result<Unit, String> {
        val chapterId = getChapterId()
        val paragraphOrder = getParagraphCommentCount()
        if (chapterId == null) {
            return commentManager.sendComment(paragraphText, commentKey, commentId, commentNumber, true, paragraphOrder)
        }
        return commentManager.createReply(
            paragraphText, chapterId, commentKey, commentId, commentNumber, true, paragraphOrder
        )
    }

    /**
     * Null comment and parent keys are sent as empty strings.
     */
    private suspend fun getReplyText(
        commentKey: String?, parentKey: String?, commentNumber: String
    ): Result<Unit, String> {
        val chapterId = getChapterId()
        val paragraphOrder = getParagraphCommentCount()
        if (chapterId == null) {
            return commentManager.sendComment(
                paragraphText, commentKey ?: "", parentKey ?: "", commentNumber, false, paragraphOrder
            )
        }
        return commentManager.createReply(
            paragraphText, chapterId, commentKey ?: "", parentKey ?: "", commentNumber, false, paragraphOrder
        )
    }

    /**
     * observeRating runs only after ratingInfoLive is set, so setRatingDefault can already pick an
     * icon when the user's rating arrives.
     */
    private fun getRatingInfo() {
        viewModelScope.launch {
            val ratingInfo = ManagerLocator.getArticleManager().getRatingInfo()
            ratingInfoLive.value = ratingInfo
            observeRating()
        }
    }

    /**
     * The five-star flag is null on a ParagraphPage; on other pages it is whether ratingValue is
     * exactly 5, so 5 gives true and 4 gives false. Dismiss clears the editor, Wait re-enables
     * submit and shows the wait time, and Eligible routes to edit, reply or add in that order of
     * precedence.
     */
    fun confirmComment(html: String) {
        viewModelScope.launch {
            val isRating5Star = if (dialogType?.getCommentData()?.commentPageType !is CommentPageType.ParagraphPage) {
                ratingValue.value == 5.0f
            } else {
                null
            }
            when (val eligibility = commentManager.checkUserEligableSubmit(html, isRating5Star, paragraphText)) {
                SubmitEligibility.Dismiss -> {
                    clearCommentText()
                }
                is SubmitEligibility.Wait -> {
                    setSubmitEnabled(true)
                    showSuccessMessage(UiHelper.getString(2131954238, eligibility.waitTime))
                }
                SubmitEligibility.Eligible -> {
                    if (isEditMode) {
                        editComment(html)
                    } else if (isReplyDialog) {
                        replyComment(html)
                    } else {
                        addComment(html)
                    }
                }
            }
        }
    }

    /**
     * Locks submit and rating, then emits cancelLive, which the dialog also observes as
     * requestContentEvent.
     */
    fun cancelComment() {
        setSubmitEnabled(false)
        setRatingEnabled(false)
        cancelLive.value = ConsumableEvent(Unit)
    }

    /**
     * Wraps the code in parentheses with a leading space; code 500 gives " (500)" inside the
     * template.
     */
    private fun getErrorMessage(code: Int): String {
        return UiHelper.getString(R.string.err_message_with_code, " ($code)")
    }

    private fun getCommentSuccessMessage(): String {
        return UiHelper.getString(2131953935)
    }

    private fun onImageUploaded(imageUrl: String) {
        imageUrlLive.value = ConsumableEvent(imageUrl)
    }

    /**
     * A MyCommentParagraph page with a paragraph id, and any ParagraphPage, reply through the
     * suspend replyCommentParagraph. Other pages use the callback-based repository reply, which
     * also passes publisher id, author name and the anonymous-reply option.
     */
    private fun replyComment(html: String) {
        if (dialogType == null) return
        setLoading(true)
        if (dialogType !is CommentDialogType.ReplyDialog) return
        val commentPageType = dialogType.getCommentData().commentPageType
        if (commentPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            val paragraphId = commentPageType.commentParagraphId
            if (paragraphId != null) {
                viewModelScope.launch {
                    replyCommentParagraph(html, paragraphId)
                }
            }
        } else if (commentPageType is CommentPageType.ParagraphPage) {
            viewModelScope.launch {
                replyCommentParagraph(html, commentPageType.paragraphId)
            }
        } else {
            // Without a parent key the callback request is not sent.
            val parentKey = (dialogType as? CommentDialogType.ReplyDialog)?.parentKey ?: return
            commentManager.replyComment(
                dialogType.getCommentData().commentPageType,
                paragraphText,
                getChapterId(),
                dialogType.commentKey,
                parentKey,
                dialogType.commentNumber,
                html,
                getChapterContentId(),
                getAuthorName(),
                "",
                replyOption,
                object : AddCommentCallback {
                    override fun onSuccess(id: String, isShowCountMessage: Boolean) {
                        clearCommentText()
                        showSuccessMessage(getCommentSuccessMessage())
                    }

                    override fun onFailure(code: Int, failureDescription: String, e: Throwable) {
                        setLoading(false)
                        showErrorMessage(failureDescription)
                        setSubmitEnabled(true)
                    }

                    override fun onServerMaintenance(message: String?) {
                        showServerMaintenance(message ?: UiHelper.getString(R.string.text_maintenance_default))
                    }
                }
            )
        }
    }

    /**
     * Returns publisherId for article, chapter, publisher and paragraph pages. It returns null for
     * comment-detail and my-comment pages and when there is no dialog data.
     */
    private fun getChapterContentId(): String? {
        if (dialogType == null) return null
        val commentType = dialogType.getCommentData().commentPageType
        return when (dialogType) {
            is CommentDialogType.CommentDialog, is CommentDialogType.ReplyDialog -> when (commentType) {
                is CommentPageType.ArticlePage -> commentType.publisherId
                is CommentPageType.ChapterPage -> commentType.publisherId
                is CommentPageType.CommentDetailPage,
                is CommentPageType.MyCommentPage -> null
                is CommentPageType.PublisherPage -> commentType.publisherId
                is CommentPageType.ParagraphPage -> commentType.publisherId
            }
        }
    }

    /**
     * Returns chapterGuid for chapter and paragraph pages and commentChapterGuid for a
     * MyCommentParagraph page, else null. A null result sends the text loaders to their
     * article-level repository calls.
     */
    fun getChapterId(): String? {
        return (dialogType.run { dialogType })
            ?.run { getCommentData().commentPageType }
            ?.let {
                when (it) {
                    is CommentPageType.ChapterPage -> it.chapterGuid
                    is CommentPageType.ParagraphPage -> it.chapterGuid
                    is CommentPageType.MyCommentPage.MyCommentParagraph -> it.commentChapterGuid
                    else -> null
                }
            }
    }

    /**
     * The article of a page that has no chapter (see getChapterId): its comment box is the
     * article's. Pages with a chapter give null.
     */
    fun getArticleId(): String? =
        if (getChapterId() == null) dialogType?.getCommentData()?.commentPageType?.articleGuid else null

    /**
     * Only a ChapterPage supplies a chapter title; every other page gives null.
     */
    private fun getChapterName(): String? {
        return (dialogType.run { dialogType })
            ?.run { getCommentData().commentPageType }
            ?.let { (it as? CommentPageType.ChapterPage)?.chapterTitle }
    }

    /**
     * Only a ChapterPage supplies a value, its chapterSubtitle; every other page gives null.
     */
    private fun getChapterNumber(): String? {
        return (dialogType.run { dialogType })
            ?.run { getCommentData().commentPageType }
            ?.let { (it as? CommentPageType.ChapterPage)?.chapterSubtitle }
    }

    /**
     * Returns the paragraphId of a ParagraphPage and null for every other page; callers pass it as
     * paragraphOrder.
     */
    private fun getParagraphCommentCount(): Int? {
        return (dialogType.run { dialogType })
            ?.run { getCommentData().commentPageType }
            ?.let { (it as? CommentPageType.ParagraphPage)?.paragraphId }
    }

    /**
     * A ParagraphPage uses the suspend writeComment, which returns a Result. Other pages use the
     * callback-based addComment, which sends the current rating as an integer: 5f gives 5, and a
     * null value gives 0 through orZero.
     */
    private fun addComment(html: String) {
        if (dialogType == null) return
        setLoading(true)
        val commentPageType = dialogType.getCommentData().commentPageType
        if (commentPageType is CommentPageType.ParagraphPage) {
            viewModelScope.launch {
                val result = commentManager.writeComment(
                    dialogType.getCommentData().commentPageType,
                    paragraphText,
                    getChapterId(),
                    getChapterContentId() ?: "",
                    commentPageType.paragraphId,
                    html,
                    getAuthorName() ?: ""
                )
                // Failure maps to its server message, EmptyKeyFailure to an empty message, and
                // NetworkFailure to the coded error text.
                if (result.isFailure()) {
                    setLoading(false)
                    showErrorMessage(
                        when (val error = result.failureOrNull()!!) {
                            is AddCommentParagraph.AddCommentResult.Failure -> error.message
                            is AddCommentParagraph.AddCommentResult.EmptyKeyFailure -> ""
                            is AddCommentParagraph.AddCommentResult.NetworkFailure -> getErrorMessage(error.code)
                        }
                    )
                    setSubmitEnabled(true)
                    return@launch
                }
                clearCommentText()
                showSuccessMessage(getCommentSuccessMessage())
            }
        } else {
            val currentRating = ratingValue.value?.toInt().orZero()
            commentManager.addComment(
                dialogType.getCommentData().commentPageType, paragraphText, getChapterId(),
                getChapterName(), getChapterNumber(), html, getAuthorName(), "", 1, getChapterContentId(),
                currentRating, object : AddCommentCallback {
                    override fun onSuccess(id: String, isShowCountMessage: Boolean) {
                        clearCommentText()
                        showSuccessMessage(getCommentSuccessMessage())
                    }

                    override fun onFailure(code: Int, failureDescription: String, e: Throwable) {
                        setLoading(false)
                        showErrorMessage(failureDescription)
                        setSubmitEnabled(true)
                    }

                    override fun onServerMaintenance(message: String?) {
                        showServerMaintenance(message ?: UiHelper.getString(R.string.text_maintenance_default))
                    }
                }
            )
        }
    }

    /**
     * A logged-in user's displayName is used; anyone else gets the value held in authorNameLive.
     */
    private fun getAuthorName(): String? {
        return if (userManager.loginState != LoginState.LOGGED_IN) {
            authorNameLive.value
        } else {
            userManager.user?.displayName
        }
    }

    /**
     * Returns without a request when the dialog is not a ReplyDialog or has no comment key.
     * Failures map like in addComment: server message, empty text for an empty key, or the coded
     * network message.
     */
    private suspend fun replyCommentParagraph(html: String, paragraphOrder: Int) {
        val replyDialog = dialogType as? CommentDialogType.ReplyDialog ?: return
        val commentKey = replyDialog.commentKey ?: return
        val result = commentManager.createComment(
            replyDialog.getCommentData().commentPageType,
            paragraphText,
            getChapterId(),
            getChapterContentId() ?: "",
            commentKey,
            replyDialog.commentNumber,
            paragraphOrder,
            html,
            getAuthorName() ?: ""
        )
        if (result.isFailure()) {
            setLoading(false)
            showErrorMessage(
                when (val error = result.failureOrNull()!!) {
                    is AddReplyCommentParagraph.AddReplyCommentResult.Failure -> error.message
                    is AddReplyCommentParagraph.AddReplyCommentResult.EmptyKeyFailure -> ""
                    is AddReplyCommentParagraph.AddReplyCommentResult.NetworkFailure -> getErrorMessage(error.code)
                }
            )
            setSubmitEnabled(true)
            return
        }
        clearCommentText()
        showSuccessMessage(getCommentSuccessMessage())
    }

    // Returns the number after "-" in a comment number, or -1 when there is none
    private fun getReplyOrder(commentNumber: String): Int {
        return if (commentNumber.contains("-")) {
            commentNumber.split("-").toTypedArray()[1].toInt()
        } else {
            -1
        }
    }

    /**
     * Paragraph pages go through editCommentParagraph; other pages go through the callback-based
     * repository edits. Each guard that fails ends in abandonEdit, which undoes the loading state
     * set at the start.
     */
    private fun editComment(html: String) {
        // Loading is switched on before the guards, so an early return below turns it off again.
        setLoading(true)
        val currentRating = ratingValue.value?.toInt().orZero()
        val currentDialogType = dialogType ?: return abandonEdit()
        val commentEditDialogData = currentDialogType.getCommentData().editData ?: return abandonEdit()
        val editId = commentEditDialogData.commentNumber ?: return abandonEdit()
        val currentCommentPageType = currentDialogType.getCommentData().commentPageType
        if (currentCommentPageType is CommentPageType.MyCommentPage.MyCommentParagraph) {
            val paragraphId = currentCommentPageType.commentParagraphId
            if (paragraphId != null) {
                viewModelScope.launch {
                    editCommentParagraph(commentEditDialogData, editId, html, paragraphId)
                }
            } else {
                abandonEdit()
            }
        } else if (currentCommentPageType is CommentPageType.ParagraphPage) {
            viewModelScope.launch {
                editCommentParagraph(
                    commentEditDialogData, editId, html, currentCommentPageType.paragraphId
                )
            }
        } else {
            val commentKey = commentEditDialogData.commentKey ?: ""
            // The key v2 is required on this route, while a missing comment key is sent as an
            // empty string.
            val commentId = commentEditDialogData.commentKeyV2 ?: return abandonEdit()
            val callback = object : ResultCallback<Boolean>, MaintenanceListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    clearCommentText()
                    showSuccessMessage(UiHelper.getString(R.string.toast_successfully_edit_reply_comment))
                }

                override fun onFailure(code: Int, description: String?, cause: Throwable?) {
                    setLoading(false)
                    showErrorMessage(description ?: "error")
                    setSubmitEnabled(true)
                }

                override fun onServerMaintenance(message: String) {
                    showServerMaintenance(message)
                }
            }
            // A positive reply order selects the reply edit, and anything else the comment edit
            // with the rating. For example, "7-2" edits reply 2, while "7" (-1) and "7-0" (0) edit
            // the comment.
            val replyOrder = getReplyOrder(editId)
            if (replyOrder > 0) {
                commentManager.editReplyComment(
                    currentDialogType.getCommentData().commentPageType,
                    paragraphText, getChapterId(),
                    commentKey, commentId, editId, replyOrder, html, callback
                )
            } else {
                commentManager.editComment(
                    currentDialogType.getCommentData().commentPageType,
                    paragraphText, getChapterId(),
                    commentKey, commentId, html, editId, currentRating, callback
                )
            }
        }
    }

    /**
     * Applies the same cleanup as a failed request: loading off, a generic error, and submit
     * enabled again.
     */
    private fun abandonEdit() {
        setLoading(false)
        showErrorMessage("error")
        setSubmitEnabled(true)
    }

    /**
     * Builds a Comment or Reply request from the edit data; the reply order is computed for both
     * but used only by the Reply request.
     */
    private suspend fun editCommentParagraph(
        commentEditDialogData: EditCommentDialogData, editId: String,
        html: String, paragraphOrder: Int
    ) {
        // An edit with no comment key returns before any request and turns loading off.
        val commentKey = commentEditDialogData.commentKey ?: return abandonEdit()
        val replyOrder = getReplyOrder(editId)
        val request = when (commentEditDialogData) {
            is EditCommentDialogData.Comment -> {
                EditCommentRequest.CommentRequest(
                    paragraphText, getChapterId(), paragraphOrder, commentKey, html, editId
                )
            }
            is EditCommentDialogData.Reply -> {
                EditCommentRequest.ReplyRequest(
                    commentEditDialogData.parentKey, replyOrder, paragraphText, getChapterId(),
                    paragraphOrder, commentKey, html, editId
                )
            }
        }
        // dialogType is non-null here because editComment returns before launching this when it is
        // null.
        val result = commentManager.updateCommentStatus(
            dialogType!!.getCommentData().commentPageType,
            request
        )
        if (result.isFailure()) {
            setLoading(false)
            // ServerError shows its message and NetworkError the coded error text.
            showErrorMessage(
                when (val error = result.failureOrNull()!!) {
                    is EditCommentParagraph.EditCommentError.ServerError -> error.message
                    is EditCommentParagraph.EditCommentError.NetworkError -> getErrorMessage(error.code)
                }
            )
            setSubmitEnabled(true)
            return
        }
        clearCommentText()
        showSuccessMessage(UiHelper.getString(R.string.toast_successfully_edit_reply_comment))
    }

    /**
     * When the value is 5 and ratingLoaded is false the toggle gives 0; every other case gives 5.
     * Once the user has a stored rating, toggling therefore stays at 5.
     */
    fun toggleRating() {
        val rating = if (ratingValue.value == 5f && ratingLoaded.not()) 0f else 5f
        ratingValue.value = rating
        ratingInfoLiveOut.value?.let {
            ratingInfoStateLive.value = ConsumableEvent(it)
        }
    }

    /**
     * Turns loading on, then uploads through the user manager. A failure shows the second element
     * of the failure pair, or an empty message, and a success publishes imageUrl1X; both paths
     * turn loading off.
     */
    fun uploadImage(selectedImage: Uri) {
        setLoading(true)
        viewModelScope.launch {
            val uploadImageCall = userManager.uploadImageByImageUri(getContext(), selectedImage)
            if (uploadImageCall.isFailure()) {
                setLoading(false)
                showErrorMessage(uploadImageCall.failureOrNull()!!.second ?: "")
                return@launch
            }
            onImageUploaded(uploadImageCall.successOrNull()!!.imageUrl1X)
            setLoading(false)
        }
    }

    /**
     * Returns the application context, not the dialog's, so it cannot be used for view-specific
     * work.
     */
    fun getContext(): Context {
        return getApplication<Application>().applicationContext
    }

    /**
     * Loads the recommended sticker sets in the view model's scope; the result replaces
     * stickerList.
     */
    fun needLoadSticker() {
        viewModelScope.launch {
            getRecommentSticker()
        }
    }

    /**
     * With stickers shown the tabs are image, sticker and spacer; otherwise they are image, spacer
     * and a progress item.
     */
    fun getStickerTabs(): List<ListItem2> {
        return if (isStickerShown) {
            listOf(stickerListHolder1, stickerListHolder2, spacerItem)
        } else {
            listOf(stickerListHolder1, spacerItem, progressItem)
        }
    }

    /**
     * Parcelize makes the enum storable in SavedStateHandle under the init-type key.
     */
    @Parcelize
    enum class ImageOrStickerType : Parcelable {
        STICKER,
        IMAGE
    }
}
