/*
 * Holds the picker's selection state and turns UI calls into observable output. Lasting state
 * lives in StateFlows (editing mode, selected position) and LiveData (count, tags, zoom, a flag).
 * One-shot signals go through SingleLiveEvent fields that the screen observes. Image clicks branch
 * on the editing mode: Idle emits the image for immediate selection, while Editing toggles its
 * original path in a tag list capped at ten. startEditing must run before clicks toggle, and
 * clearSelection empties the list and returns to Idle.
 */
package app.chatimage.picker

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.binding.adapters.BasePresenter
import app.utils.ArticleListHelper
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserChatImage

class ChatImageViewModel :
    ViewModel(),
    ImageClickListener,
    ImagePickerBackListener,
    BasePresenter {

    companion object {
        /**
         * The list size is used both to pick the plural form and as its format argument. For
         * example, three paths give the form for 3, filled in with 3.
         */
        private fun formatTagCount(count: List<String>): String {
            return UiHelper.getQuantityString(
                R.plurals.global_title_selected_tags,
                count.size,
                count.size
            )
        }
    }

    /**
     * Starts Idle, and only startEditing and clearSelection change it.
     */
    private val editingState: MutableStateFlow<EditingState> = MutableStateFlow<EditingState>(EditingState.Idle)
    val editingStateFlow: StateFlow<EditingState> = editingState

    private val selectedCount = MutableLiveData<Int>()
    val selectedCountLive: androidx.lifecycle.LiveData<Int> = selectedCount
    private val selectedTags = MutableLiveData<List<String>>()
    val selectedTagsLive: androidx.lifecycle.LiveData<List<String>> = selectedTags
    private val zoomLevel = MutableLiveData<Float>(0f)
    val zoomLevelLive: androidx.lifecycle.LiveData<Float> = zoomLevel

    /**
     * Recomputed on each selectedTags change. Until selectedTags gets its first value, this mapped
     * LiveData emits nothing.
     */
    val selectedTagsText: LiveData<String> =
        selectedTagsLive.map { tags ->
            formatTagCount(tags)
        }

    private val isLoading = MutableLiveData<Boolean>(false)
    val isLoadingLive: androidx.lifecycle.LiveData<Boolean> = isLoading

    private val selectedPosition: MutableStateFlow<Int?> = MutableStateFlow<Int?>(null)
    val selectedPositionFlow: StateFlow<Int?> = selectedPosition

    val backEvent = SingleLiveEvent<Unit>()
    val imageSelectedEvent = SingleLiveEvent<UserChatImage>()
    val selectedCountEvent = SingleLiveEvent<Int>()
    val doneEvent = SingleLiveEvent<Unit>()
    val tagsUpdatedEvent = SingleLiveEvent<List<String>>()
    val cancelEvent = SingleLiveEvent<Unit>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val retryEvent = SingleLiveEvent<Unit>()
    val messageEvent = SingleLiveEvent<String>()
    val clearEvent = SingleLiveEvent<Unit>()

    /**
     * postValue may be called from any thread, and observers receive the value later on the main
     * thread.
     */
    fun setLoading(loading: Boolean) {
        loadingEvent.postValue(loading)
    }

    fun setDoneEnabled(isEnable: Boolean) {
        isLoading.setValue(isEnable)
    }

    fun showMessage(message: String) {
        messageEvent.postValue(message)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun clearSelection() {
        selectedTags.setValue(emptyList())
        tagsUpdatedEvent.postValue(emptyList())
        editingState.value = EditingState.Idle
    }

    fun emitSelectedCount(count: Int) {
        selectedCountEvent.postValue(count)
    }

    fun emitClear() {
        clearEvent.postValue(Unit)
    }

    override fun onImageClicked(userChatImage: UserChatImage) {
        val editingStateValue = editingStateFlow.value
        when (editingStateValue) {
            EditingState.Idle -> imageSelectedEvent.postValue(userChatImage)
            EditingState.Editing -> {
                // The original path is the toggle key, so two images with the same path share one
                // slot.
                val imagePath = userChatImage.imagePathOriginal

                // A null value, meaning no selection yet, counts as an empty list.
                val currentTags: List<String> =
                    selectedTagsLive.getValue() ?: emptyList()

                // Toggles the image; at most 10 images can be selected
                val updatedTags: List<String> =
                    when {
                        currentTags.contains(imagePath) ->
                            currentTags - imagePath

                        // With ten paths already held, an unlisted click falls to the else branch
                        // and keeps the list unchanged. tagsUpdatedEvent still fires.
                        currentTags.size < 10 ->
                            currentTags + imagePath

                        else -> currentTags
                    }

                // setValue updates synchronously, so the read on the next line already returns
                // updatedTags. It must be called on the main thread.
                selectedTags.setValue(updatedTags)
                tagsUpdatedEvent.postValue(selectedTagsLive.getValue() ?: emptyList())
            }
        }
    }

    fun onItemCountChanged() {
        cancel()
    }

    override fun retry() {
        retryEvent.postValue(Unit)
    }

    fun startEditing() {
        editingState.value = EditingState.Editing
    }

    fun cancel() {
        setDoneEnabled(false)
        doneEvent.postValue(Unit)
    }

    fun done() {
        cancelEvent.postValue(Unit)
    }

    fun setZoomLevel(level: Float) {
        zoomLevel.setValue(level)
    }

    /**
     * While Editing, the press is swallowed by a no-op.
     */
    override fun onBackPressed() {
        when (editingStateFlow.value) {
            EditingState.Editing -> {
                ArticleListHelper.doNothing()
            }
            EditingState.Idle -> {
                backEvent.postValue(Unit)
            }
        }
    }

    fun updateSelectedCount(count: Int) {
        selectedCount.setValue(count)
    }

    /**
     * Both events are posted, so observers of either one react.
     */
    fun dismiss() {
        dismissEvent.postValue(Unit)
        closeEvent.postValue(Unit)
    }
}
