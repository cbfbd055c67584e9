/*
 * Backs a screen that creates or edits a shortcut description for an article. The text lives in a
 * LiveData backed by SavedStateHandle. save either sends the text with editIndex through
 * addShortcut or, with no index, through setArticleTitle. Each callback clears the saving flag and
 * posts a message. description holds the last saved text, and checkDescriptionChanged compares it
 * with the current text to choose which event to post.
 */
package app.shortcutdescription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.article.ArticleService
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription

class CreateShortcutDescriptionViewModel(
    private val state: SavedStateHandle
) :
    ViewModel() {
    companion object {}

    /**
     * If this value is set, it means we are editing an existing shortcut
     * Otherwise, it is a new shortcut in which case we will create a new row on the API
     */
    var editIndex: Int? = state.get("indexToEditKey")

    /**
     * The article service is looked up on first use by getApi and then reused.
     */
    private val apiLazy = lazy { createApi() }

    /**
     * Bound to its saved-state key, so writes here also land in the handle.
     */
    val descriptionState: MutableLiveData<String> =
        state.getLiveData("descriptionKey")
    /**
     * Starts empty, so a restored text such as "Hi" counts as changed until onSaveSuccess copies
     * the saved text here.
     */
    var description = ""
    var articleGuid = state.get<String>("articleGuidKey")

    /**
     * savedIndex is only read from the saved state; editIndex is restored from the same key and
     * written back in saveState.
     */
    private var savedIndex: Int? = state.get("indexToEditKey")

    private val _descriptionUpdates = MutableLiveData<ConsumableEvent<String>>()
    val descriptionUpdates: LiveData<ConsumableEvent<String>>
        get() = _descriptionUpdates

    private val _descriptionChanged = MutableLiveData<ConsumableEvent<Unit>>()
    val descriptionChanged: LiveData<ConsumableEvent<Unit>>
        get() = _descriptionChanged

    private val _errorMessages = MutableLiveData<ConsumableEvent<String>>()
    val errorMessages: LiveData<ConsumableEvent<String>>
        get() = _errorMessages

    /**
     * Starts false; save sets it true, and every success or failure callback resets it.
     */
    private val _savingState = MutableLiveData(false)
    val savingState: LiveData<Boolean>
        get() = _savingState

    /**
     * Posted by notifyDescriptionChanged, that is, when checkDescriptionChanged finds text that
     * differs from the last save.
     */
    private val _saveSuccessEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val saveSuccessEvent: LiveData<ConsumableEvent<Unit>>
        get() = _saveSuccessEvent

    /**
     * Posted after any successful save, whether it was a create or an update.
     */
    private val _createSuccessEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val createSuccessEvent: LiveData<ConsumableEvent<Unit>>
        get() = _createSuccessEvent

    private val _updateSuccessEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val updateSuccessEvent: LiveData<ConsumableEvent<Unit>>
        get() = _updateSuccessEvent

    /**
     * Success goes through onSaveSuccess; failure clears saving and shows the server message, or
     * an empty string when there is none.
     */
    private fun createShortcut(title: String) {
        // With no article guid nothing is sent.
        articleGuid?.let {
            getApi().setArticleTitle(it, title, object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    onSaveSuccess()
                }

                override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                    setSaving(false)
                    showError(errorMessage.orEmpty())
                }
            })
        }
    }

    private fun createApi(): ArticleService = ManagerLocator.getArticleManager()

    private fun updateShortcut(title: String) {
        // The edit index becomes the ShortcutDescription id sent with the new text; for example,
        // index 2 sends ShortcutDescription(2, text).
        articleGuid?.let { guid ->
            editIndex?.let { idx ->
                getApi().addShortcut(
                    guid,
                    ShortcutDescription(idx, title),
                    object : ResultCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            onSaveSuccess()
                        }

                        override fun onFailure(
                            errorCode: Int,
                            errorMessage: String?,
                            e: Throwable?
                        ) {
                            setSaving(false)
                            showError(errorMessage.orEmpty())
                        }
                    }
                )
            }
        }
    }

    private fun getApi(): ArticleService = apiLazy.value

    private fun onSaveSuccess() {
        /**
         * Update value to description which is used to check if there is any change
         */
        descriptionState.value?.let { description = it }
        setSaving(false)
        // The success text goes out through the error message stream, the only message channel in
        // this class.
        showError(UiHelper.getString(R.string.editor_shortcut_saved_success))
        // Runs after description was updated, so an unchanged text posts descriptionChanged.
        checkDescriptionChanged()
        _createSuccessEvent.value = ConsumableEvent(Unit)
    }

    /**
     * For example, "Hi" saved against "Hello" current posts saveSuccessEvent, while equal texts
     * post descriptionChanged; a null current text also counts as different.
     */
    fun checkDescriptionChanged() {
        if (description != descriptionState.value) notifyDescriptionChanged()
        else _descriptionChanged.value = ConsumableEvent(Unit)
    }

    fun setSaving(saving: Boolean) {
        _savingState.value = saving
    }

    /**
     * Re-emits the stored text to the view and does nothing while that text is null.
     */
    fun restoreDescription() {
        descriptionState.value?.let { _descriptionUpdates.value = ConsumableEvent(it) }
    }

    /**
     * editIndex and articleGuid are plain vars, so they reach the handle only when this is called
     * after they change.
     */
    fun saveState() {
        state.set("descriptionKey", descriptionState.value)
        state.set("indexToEditKey", editIndex)
        state.set("articleGuidKey", articleGuid)
    }

    /**
     * When the description or article guid is null, nothing is sent and the saving flag is not set.
     */
    fun save() {
        if (descriptionState.value == null || articleGuid == null) return
        setSaving(true)
        // A non-null editIndex means an update; otherwise the ?: branch creates.
        editIndex?.let {
            descriptionState.value?.let { description ->
                updateShortcut(description)
            }
        } ?: descriptionState.value?.let { description ->
            createShortcut(description)
        }
    }

    /**
     * A null argument is ignored, so this method never clears the stored text.
     */
    fun updateDescription(description: String?) {
        description?.let { descriptionState.value = it }
    }

    fun notifyDescriptionChanged() {
        _saveSuccessEvent.value = ConsumableEvent(Unit)
    }

    /**
     * Lets the view trigger updateSuccessEvent, which no save path posts.
     */
    fun notifyUpdateSuccess() {
        _updateSuccessEvent.value = ConsumableEvent(Unit)
    }

    fun showError(message: String) {
        _errorMessages.value = ConsumableEvent(message)
    }
}
