/*
 * Drives one paragraph's emoji-reaction bar. bind stores the article and paragraph keys and the
 * total comment count, then loadEmoji fetches the emoji templates into five display-ordered slots,
 * followed by the paragraph's current reaction and per-emoji counts. Taps go through
 * onEmojiSelected, which ignores input until loading enables it, then either sends a reaction
 * (updateEmoji) or removes it (deleteEmoji). pendingEmojiId holds the last confirmed reaction:
 * failed calls roll selectedEmoji back to it, and successful calls use it to rebuild emojiCounts
 * before posting the new count line through commentsEvent. Loading state goes through the
 * delegated StatusContract calls, and errors go through messageEvent.
 */
package app.reader.comment

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.comments.CommentRepository
import app.comments.EmojiParagraphFetcher
import app.comments.GetEmojiList
import app.comments.DeleteEmojiParagraph
import app.comments.UpdateEmojiParagraph
import app.paragraphcomment.EmojiItem
import app.paragraphcomment.appendEmojiImages
import app.paragraphcomment.createCommentCountSpan
import app.paragraphcomment.createCommentIcon
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.launch

class CommentParagraphViewModel :
    ViewModel(),
    StatusContract {

    /**
     * The StatusContract members below forward to this delegate, so visibility and text come from
     * it.
     */
    private val delegate = StatusViewModel()
    private val repository: CommentRepository = ManagerLocator.getHistoryManager()

    /**
     * 0 means no reaction is selected; loadEmoji resets to it before fetching, and onEmojiSelected
     * resets to it on un-tap.
     */
    private val _selectedEmoji = MutableLiveData<Int?>(0)
    val selectedEmoji: LiveData<Int?> = _selectedEmoji

    /**
     * Total comment count for the paragraph, set by bind or setEmojiCount; update and delete treat
     * null as 0 when building the count line.
     */
    private val _emojiCount = MutableLiveData<Int?>(0)
    val emojiCount: LiveData<Int?> = _emojiCount

    /**
     * Each emission pairs the rendered count text with the current emoji counts; the text is empty
     * when hideText is set or the setting is reaction-only.
     */
    val commentsEvent = SingleLiveEvent<Pair<String, List<EmojiCount>>>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val messageEvent = SingleLiveEvent<String>()
    private val _firstEmojiSlot = MutableLiveData<EmojiItem>()
    val firstEmojiSlot: LiveData<EmojiItem> = _firstEmojiSlot
    private val _secondEmojiSlot = MutableLiveData<EmojiItem>()
    val secondEmojiSlot: LiveData<EmojiItem> = _secondEmojiSlot
    private val _thirdEmojiSlot = MutableLiveData<EmojiItem>()
    val thirdEmojiSlot: LiveData<EmojiItem> = _thirdEmojiSlot
    private val _fourthEmojiSlot = MutableLiveData<EmojiItem>()
    val fourthEmojiSlot: LiveData<EmojiItem> = _fourthEmojiSlot
    private val _fifthEmojiSlot = MutableLiveData<EmojiItem>()
    val fifthEmojiSlot: LiveData<EmojiItem> = _fifthEmojiSlot

    /**
     * Templates sorted by emojiOrder; updateEmoji looks up the new emoji here to build a count
     * entry when none exists.
     */
    private var emojiList: List<EmojiItem> = emptyList()
    /**
     * In each entry, endIndex is compared with emoji ids and startIndex == 1 decides whether the
     * entry is dropped when the user's reaction moves away.
     */
    var emojiCounts: List<EmojiCount>? = null

    /**
     * Stays false until loadEmoji gets past the template fetch; a template failure leaves it
     * false, so taps keep being ignored.
     */
    private var enabled: Boolean = false
    /**
     * Last reaction confirmed by the server or loaded from it; update and delete only change it
     * after a successful response.
     */
    var pendingEmojiId: Int? = null

    private var articleGuid: String? = null
    private var paragraphGuid: String? = null
    private var paragraphIndex: Int? = null

    private var hideText: Boolean = false
    private var readOnly: Boolean = false

    override val visibility: LiveData<Boolean>
        get() = delegate.visibility
    override val text: LiveData<String>
        get() = delegate.text

    override fun show() {
        delegate.show()
    }

    override fun hide() {
        delegate.hide()
    }

    override fun setText(text: String) {
        delegate.setText(text)
    }

    /**
     * Must run before any tap: update and delete return early while articleGuid or paragraphIndex
     * are still null.
     */
    fun bind(
        articleGuid: String,
        paragraportguid: String?,
        paragraoportIn: Int,
        commentCount: Int,
        hideText: Boolean,
        readOnly: Boolean,
    ) {
        this.articleGuid = articleGuid
        this.paragraphGuid = paragraportguid
        this.paragraphIndex = paragraoportIn
        this._emojiCount.setValue(commentCount)
        this.hideText = hideText
        this.readOnly = readOnly

        loadEmoji(articleGuid, paragraportguid, paragraoportIn)
    }

    /**
     * Selection changes optimistically before the request. Example: with 3 selected, tapping 3
     * sets 0 and deletes, while tapping 5 sets 5 and rates with 5.
     */
    fun onEmojiSelected(emojiId: Int?) {
        if (emojiId == null || !enabled) {
            return
        }
        // Tapping the emoji that is already selected removes the reaction.
        if (emojiId == selectedEmoji.value) {
            _selectedEmoji.setValue(0)
            deleteEmoji()
            return
        }

        _selectedEmoji.setValue(emojiId)
        updateEmoji(emojiId)
    }

    fun isEnabled(): Boolean = enabled

    fun isPositive(type: Int): Boolean = type > 0

    /**
     * Only the selected emoji gets the highlight drawable; every other slot gets null.
     */
    fun getEmojiIcon(emojiId: Int, selectedEmoji: Int?): Drawable? {
        return if (selectedEmoji == emojiId) {
            ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.comment_paragraph_view_model_icon)
        } else {
            null
        }
    }

    fun getEmojiLabel(emojiCount: Int): String = CountFormatter.formatCount(emojiCount)

    /**
     * Templates load first because updateEmoji needs emojiList, and the paragraph's own reaction
     * is fetched afterwards.
     */
    private fun loadEmoji(articleGuid: String, paragraphGuid: String?, paragraphIndex: Int) {
        viewModelScope.launch {
            _selectedEmoji.setValue(0)
            show()
            val emojiListResult = repository.getCommentTemplates()
            // This returns before hide() and before enabling input, and it fires refreshEvent so
            // the view can react.
            if (emojiListResult.isFailure()) {
                val message = when (val error = emojiListResult.failure!!) {
                    is GetEmojiList.Error.ApiError -> error.message
                    is GetEmojiList.Error.NetworkError -> getDefaultErrorMessage()
                }
                postMessage(message)
                notifyRefresh()
                return@launch
            }

            emojiList = emojiListResult.success!!.sortedBy { it.emojiOrder }

            // The five slots are filled in display order.
            emojiListResult.success!!.sortedBy { it.emojiOrder }.forEachIndexed { index, emojiItem ->
                when (index) {
                    0 -> _firstEmojiSlot.setValue(emojiItem)
                    1 -> _secondEmojiSlot.setValue(emojiItem)
                    2 -> _thirdEmojiSlot.setValue(emojiItem)
                    3 -> _fourthEmojiSlot.setValue(emojiItem)
                    4 -> _fifthEmojiSlot.setValue(emojiItem)
                }
            }
            hide()
            // A null paragraph guid is sent as an empty string, here and in update and delete.
            val emojiResult = repository.loadEmojiParagraph(articleGuid, paragraphGuid.orEmpty(), paragraphIndex)
            // Input is still enabled on this failure, so the user can react even though no counts
            // are known.
            if (emojiResult.isFailure()) {
                val message = when (val error = emojiResult.failure!!) {
                    is EmojiParagraphFetcher.EmojiParagraphResult.Failure -> error.message
                    is EmojiParagraphFetcher.EmojiParagraphResult.NetworkFailure -> getDefaultErrorMessage()
                }
                postMessage(message)
                setEnabled(true)
                return@launch
            }

            val (selectedEmojiId, counts) = emojiResult.success!!
            emojiCounts = counts
            _selectedEmoji.setValue(selectedEmojiId)
            pendingEmojiId = selectedEmojiId
            setEnabled(true)
        }
    }

    private fun updateEmoji(emojiId: Int) {
        viewModelScope.launch {
            val articleGuid = articleGuid ?: return@launch
            val paragraphIndex = paragraphIndex ?: return@launch
            val response = repository.rateComment(articleGuid, paragraphGuid.orEmpty(), paragraphIndex, emojiId)
            // Rolling back to pendingEmojiId undoes the optimistic selection made in
            // onEmojiSelected.
            if (response.isFailure()) {
                _selectedEmoji.setValue(pendingEmojiId)
                val message = when (val error = response.failure!!) {
                    is UpdateEmojiParagraph.UpdateEmojiParagraphResult.Error -> error.message
                    is UpdateEmojiParagraph.UpdateEmojiParagraphResult.NetworkError -> getDefaultErrorMessage()
                }
                postMessage(message)
                return@launch
            }

            // Example: pending is 2 and its entry has startIndex 1, and the user taps 4. The entry
            // for 2 is removed, and an entry for 4 is added from emojiList only if none exists. An
            // entry for 2 with startIndex 2 would stay unchanged.
            val updatedCounts = emojiCounts?.toMutableList() ?: mutableListOf()
            val previousId = pendingEmojiId
            if (previousId != null) {
                val previousCount =
                    emojiCounts?.firstOrNull { it.endIndex == previousId }
                if (previousCount?.startIndex == 1) {
                    updatedCounts.removeAll { it.endIndex == previousId }
                }
            }
            val newEmoji = emojiList.firstOrNull { it.emojiId == emojiId }
            if (newEmoji != null && updatedCounts.none { it.endIndex == emojiId }) {
                updatedCounts.add(EmojiCount(1, newEmoji.emojiId, newEmoji.emojiPath))
            }
            emojiCounts = updatedCounts.toList()
            val totalCount = emojiCount.value ?: 0
            // With hideText only the counts are sent; otherwise the count span for this paragraph
            // gets the emoji images appended.
            if (hideText) {
                commentsEvent.postValue("" to updatedCounts)
            } else {
                val countLine = createCommentCountSpan(
                    this@CommentParagraphViewModel.paragraphIndex,
                    totalCount,
                )
                countLine.appendEmojiImages(updatedCounts, totalCount)
                commentsEvent.postValue(countLine.toString() to updatedCounts)
            }
            // Set last so that the next update or delete compares against this confirmed reaction.
            pendingEmojiId = emojiId
        }
    }

    private fun deleteEmoji() {
        viewModelScope.launch {
            val articleGuid = articleGuid ?: return@launch
            val paragraphIndex = this@CommentParagraphViewModel.paragraphIndex ?: return@launch

            val response = repository.hideComment(articleGuid, paragraphGuid.orEmpty(), paragraphIndex)
            if (response.isFailure()) {
                _selectedEmoji.setValue(pendingEmojiId)
                val message = when (val error = response.failure!!) {
                    is DeleteEmojiParagraph.DeleteEmojiResult.EmojiErrorWithMessage -> error.message
                    is DeleteEmojiParagraph.DeleteEmojiResult.EmojiNetworkError -> getDefaultErrorMessage()
                }
                postMessage(message)
                return@launch
            }

            // Uses the same removal rule as updateEmoji, but adds no entry because the reaction is
            // being removed.
            val updatedCounts = emojiCounts?.toMutableList() ?: mutableListOf()
            val previousId = pendingEmojiId
            if (previousId != null) {
                val previousCount =
                    emojiCounts?.firstOrNull { it.endIndex == previousId }
                if (previousCount?.startIndex == 1) {
                    updatedCounts.removeAll { it.endIndex == previousId }
                }
            }
            val totalCount = emojiCount.value ?: 0
            // When no reactions and no comments remain, the setting decides the output: SHOW_ALL
            // posts a comment icon, ONLY_REACTION posts empty text, and any other type posts
            // nothing.
            if (updatedCounts.isEmpty() && totalCount == 0) {
                when(AppPreferences.getCommentInParagraphSettingType(readOnly)){
                    CommentInParagraphSettingType.SHOW_ALL ->{
                        val commentIcon = createCommentIcon(
                            this@CommentParagraphViewModel.paragraphIndex,
                        )
                        commentsEvent.postValue(commentIcon.toString() to emptyList())
                    }
                    CommentInParagraphSettingType.ONLY_REACTION ->{
                        commentsEvent.postValue("" to emptyList())
                    }
                    else ->{}
                }

                // This early return skips updating emojiCounts, which keeps its value from before
                // the delete.
                pendingEmojiId = null
                return@launch
            } else {
                emojiCounts = updatedCounts.toList()
                if (hideText) {
                    commentsEvent.postValue("" to updatedCounts)
                } else {
                    val countLine = createCommentCountSpan(
                        this@CommentParagraphViewModel.paragraphIndex,
                        totalCount,
                    )
                    countLine.appendEmojiImages(
                        updatedCounts,
                        totalCount,
                    )
                    commentsEvent.postValue(countLine.toString() to updatedCounts)
                }
            }

            pendingEmojiId = null
        }
    }


    /**
     * Consumed once through SingleLiveEvent; loadEmoji fires it after a template-load failure.
     */
    fun notifyRefresh() {
        refreshEvent.postValue(Unit)
    }

    /**
     * Public so callers can also lock or unlock taps; loadEmoji sets it to true.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setEmojiCount(value: Int) {
        _emojiCount.setValue(value)
    }

    /**
     * postValue can be called from any thread and delivers the message to observers later on the
     * main thread.
     */
    fun postMessage(message: String) {
        messageEvent.postValue(message)
    }

    /**
     * Fallback text for network-type errors in every request path.
     */
    private fun getDefaultErrorMessage(): String =
        UiHelper.getString(2131952734)
}
