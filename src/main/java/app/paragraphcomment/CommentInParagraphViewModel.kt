/*
 * Holds the state of the paragraph comment panel, read from SavedStateHandle arguments, and turns
 * results into LiveData and one-shot ParagraphCommentEvent values for the screen. Every comment
 * list it posts has a header item in front, and that header's emoji area follows dialogState and
 * emojiData. loadEmojiData fills both, either from saved arguments or from CommentRepository.
 * postEmojiCount reads emojiData, so a count posted before emoji data arrives shows no emoji
 * images. Visibility and status text are forwarded to a StatusViewModel, and the permission checks
 * fetch the user manager lazily.
 */
package app.paragraphcomment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.comments.CommentRepository
import app.comments.EmojiParagraphFetcher.EmojiParagraphResult
import app.model3.ListItem2
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model.WriteCommentDialogData
import kotlinx.coroutines.launch

/**
 * Each argument is read once, when the object is built. Later writes to the same SavedStateHandle
 * keys are not seen by these vals.
 */
class CommentInParagraphViewModel(val savedStateHandle: SavedStateHandle) : ViewModel(), StatusContract {

    companion object {}

    /**
     * hide, show, visibility, text and setText all forward to this object, which is how the class
     * fulfils StatusContract.
     */
    private val commentDelegate = StatusViewModel()

    val articleGuid: String? = savedStateHandle.get("par_ArticleGuid")
    val chapterGuid: String? = savedStateHandle.get("par_ChapterGuid")
    val paragraphId: Int? = savedStateHandle.get("par_id")
    private val content: String? = savedStateHandle.get("par_content")
    val publisherGuid: String? = savedStateHandle.get("par_PublisherGuid")
    /**
     * Starts from par_comment_count, or 0 when that entry is absent.
     */
    private val commentCountMutable = MutableLiveData<Int>(
        savedStateHandle.get<Int>("par_comment_count") ?: 0
    )
    val commentCountLive: LiveData<Int> = commentCountMutable
    val isShowSticker: Boolean? =
        savedStateHandle.get("par_is_show_sticker")
    val allowAnonymousComment: Boolean? =
        savedStateHandle.get("par_is_allow_anonymous_comment")
    val allowComment: Boolean? =
        savedStateHandle.get("par_is_allow_comment")
    private val isLiteMode: Boolean? = savedStateHandle.get("par_is_lite_mode")

    val commentService: CommentRepository = ManagerLocator.getCommentService()

    private val commentListMutable = MutableLiveData<List<ListItem2>>()
    val commentList: LiveData<List<ListItem2>> = commentListMutable

    /**
     * The user manager is fetched from ManagerLocator on the first read of user, for example the
     * first canWriteComment call, and then reused.
     */
    private val userLazy: Lazy<UserManager> = lazy(::loadCurrentUser)

    private fun loadCurrentUser(): UserManager = ManagerLocator.getUserManager()

    private val user: UserManager
        get() = userLazy.value

    val events = SingleLiveEvent<ParagraphCommentEvent>()

    /**
     * null means neither loading nor error. setDialogLoading and setDialogError write it, and the
     * header item receives it as stateEmoji.
     */
    private val dialogStateMutable = MutableLiveData<EmojiState?>(null)
    private val dialogState: LiveData<EmojiState?> = dialogStateMutable


    /**
     * The presenter's reply listener calls this after each load.
     */
    override fun hide() {
        commentDelegate.hide()
    }

    override fun show() {
        commentDelegate.show()
    }

    override val visibility: LiveData<Boolean>
        get() = commentDelegate.visibility

    override val text: LiveData<String>
        get() = commentDelegate.text

    override fun setText(text: String) {
        commentDelegate.setText(text)
    }

    /**
     * Built once from the paragraph text, or "" when that is absent. The same instance heads every
     * list posted by postCommentList.
     */
    private val headerItem = CommentEmojiItem(content ?: "", stateEmoji = dialogState)

    /**
     * first is the selected emoji index, or null when none is selected; second is the list of
     * counts. It stays null until loadEmojiData finds saved data or a request succeeds.
     */
    private var emojiData: Pair<Int?, List<EmojiCount>>? = null

    /**
     * Example: a logged-out user with allowAnonymousComment true and allowComment true may write.
     * If allowComment is null or false, no one may write.
     */
    fun canWriteComment(): Boolean {
        return (user.isLoggedInLegacy() || allowAnonymousComment == true)
                && allowComment == true
    }

    /**
     * Only an explicit false counts, so a null allowComment gives false. A null count is treated
     * as 0; with allowComment false, a count of 3 gives true and a count of 0 gives false.
     */
    fun canShowLoginPrompt(count: Int?): Boolean {
        return allowComment == false &&
                (count ?: 0) > 0
    }

    /**
     * True only when anonymous comments are explicitly disallowed, the user is not logged in and
     * the count is above 0.
     */
    fun canShowAnonymousPrompt(count: Int?): Boolean {
        return allowAnonymousComment == false &&
                !user.isLoggedInLegacy() && (count ?: 0) > 0
    }

    /**
     * true sets EmojiState.Empty and false clears the state to null. setValue must be called on
     * the main thread.
     */
    fun setDialogLoading(loading: Boolean) {
        dialogStateMutable.setValue(if (loading) EmojiState.Empty else null)
    }

    fun setDialogError(isError: Boolean, message: String) {
        dialogStateMutable.setValue(if (isError) EmojiState.Error(message) else null)
    }

    fun emitDialogOpen() {
        events.postValue(ParagraphCommentEvent.ClosePanelEvent)
    }

    /**
     * Returns without posting when articleGuid, paragraphId or publisherGuid is null; chapterGuid
     * may stay null. The page type receives the flags as plain booleans, while
     * WriteCommentDialogData receives the raw nullable values, with rating hidden.
     */
    fun showCommentDialog() {
        val showSticker = isShowSticker
        val allowAnon = allowAnonymousComment
        val articleGuid = articleGuid ?: return
        val chapterGuid = chapterGuid
        val paragraphId = paragraphId ?: return
        val publisherGuid = publisherGuid ?: return
        val allowComment = allowComment == true
        val isShowSticker = isShowSticker == true
        val isAllowAnonymousComment = allowAnonymousComment == true
        val paragraphPageType = CommentPageType.ParagraphPage(
            articleGuid = articleGuid,
            chapterGuid = chapterGuid,
            paragraphId = paragraphId,
            publisherId = publisherGuid,
            initialAllowComment = allowComment,
            initialAllowSticker = isShowSticker,
            initialAllowAnonymousComment = isAllowAnonymousComment
        )
        val commentDialogData = WriteCommentDialogData(
            commentPageType = paragraphPageType,
            isShowSticker = showSticker,
            isHideRating = true,
            isAllowAnonymousComment = allowAnon
        )
        val dialogType = CommentDialogType.CommentDialog(commentDialogData)
        events.postValue(ParagraphCommentEvent.ShowDialogEvent(dialogType))
    }

    /**
     * Copies the list so the caller's list is left unchanged, then puts the header at index 0.
     * setValue means this must run on the main thread.
     */
    fun postCommentList(items: List<ListItem2>) {
        val list = items.toMutableList()
        list.add(0, headerItem)
        commentListMutable.setValue(list)
    }

    fun onCommentLoadFailed(msg: String) {
    }

    fun loadEmojiData() {
        viewModelScope.launch {
            // Emoji counts handed over through the saved state are used without a request
            val savedData = run {
                val savedEmojiIndex = savedStateHandle.get<Int?>("par_current_emoji")
                // A saved -1 means no emoji is selected and becomes null.
                val emojiIndex = if (savedEmojiIndex == -1) null else savedEmojiIndex
                val emojiCount = savedStateHandle.get<List<EmojiCount>?>("par_emoji_count_list")
                // Saved data counts only when the count list exists. An absent index alone still
                // gives saved data, with a null index.
                if (emojiCount != null) {
                    emojiIndex to emojiCount
                } else null
            }

            // Saved data ends the coroutine here, so no request is sent and no loading state is
            // set.
            savedData?.let {
                emojiData = it
                headerItem.updateEmojiCounts(it)
                return@launch
            }

            // The header shows its Empty state while the request runs.
            setDialogLoading(true)
            // Null arguments fall back to "" for the GUIDs and -1 for the paragraph id.
            val result = commentService.loadEmojiParagraph(
                articleGuid ?: "",
                chapterGuid ?: "",
                paragraphId ?: -1
            )
            if (result.isFailure) {
                // A Failure brings its own message, while a NetworkFailure uses the default
                // string. The message is posted as an event and also set as the header's error
                // state, which remains until the next setDialogLoading or setDialogError call.
                val message = when (val failure = result.failure!!) {
                    is EmojiParagraphResult.Failure -> failure.message
                    is EmojiParagraphResult.NetworkFailure -> getDefaultTitle()
                }
                showMessage(message)
                setDialogError(true, message)
            } else {
                // On success the data is stored for postEmojiCount, pushed to the header, and the
                // loading state is cleared.
                val loadedData = result.success!!
                emojiData = loadedData
                headerItem.updateEmojiCounts(loadedData)
                setDialogLoading(false)
            }
        }
    }

    fun showMessage(message: String) {
        events.postValue(ParagraphCommentEvent.ShowMessageEvent(message = message))
    }

    /**
     * In lite mode the event carries an empty text and no span is built. Otherwise the text is the
     * count span followed by emoji images from emojiData, or by no images when emoji data is not
     * loaded yet. The event carries sb.toString().
     */
    fun postEmojiCount(commentCount: Int) {
        if (isLiteMode == true) {
            events.postValue(ParagraphCommentEvent.UpdateCommentCountEvent(commentCount, ""))
            return
        }
        val sb = createCommentCountSpan(paragraphId, commentCount)
        val emojiCount = emojiData?.second.orEmpty()
        sb.appendEmojiImages(emojiCount, commentCount)
        events.postValue(ParagraphCommentEvent.UpdateCommentCountEvent(commentCount, sb.toString()))
    }

    /**
     * Supplies the message shown when loadEmojiData hits a NetworkFailure.
     */
    private fun getDefaultTitle(): String {
        return UiHelper.getString(2131952734)
    }

    /**
     * Posts DismissEvent for the screen to observe; no state here changes.
     */
    fun emitDismiss() {
        events.postValue(ParagraphCommentEvent.DismissEvent)
    }

}
