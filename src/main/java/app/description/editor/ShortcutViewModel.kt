/*
 * Holds state for a shortcut editor: it loads one article's shortcuts through the article manager,
 * shows them as ShortcutItem rows, and exposes inputs, flags and one-shot events as LiveData.
 * loadShortcuts must run first, since it stores the guid every later server call needs and, on
 * success, subscribes to shortcut changes. Every row shares the loading LiveData, so one setValue
 * blocks taps on all rows. A failed write clears loading, unchecks rows, drops unsaved new rows
 * and posts an error. onDestroyView unsubscribes the listener.
 */
package app.description.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.article.ShortcutDescriptionListener
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import app.model3.ListItem2

class ShortcutViewModel(
        private val state: SavedStateHandle
) : ViewModel() {

    companion object {}

    /**
     * Set only by loadShortcuts. Until then, saving, deleting, validateAndSave and
     * emitShortcutGuid return without doing anything.
     */
    private var articleGuid: String? = null

    /**
     * The manager is fetched from ManagerLocator on first use, not at construction.
     */
    private val apiLazy = lazy { createApi() }
    private val api: IArticleManager get() = apiLazy.value

    // Inputs
    val descriptionText = state.getLiveData<String>("descriptionText")
    /**
     * Both inputs are read from the SavedStateHandle under these keys.
     */
    private val shortcutText = state.getLiveData<String>("shortcutText")

    private val savingLazy = lazy { createSavingLiveData() }
    val isSavingLive get() = savingLiveData
    /**
     * savingLazy is forced here during construction, and setSaving writes through the same
     * instance.
     */
    private val savingLiveData: LiveData<Boolean> = savingLazy.value

    private val itemsMutable = MutableLiveData<List<ListItem2>>(emptyList())
    val itemsLive: LiveData<List<ListItem2>> = itemsMutable

    // Misc.
    val dismissLiveGetter get() = dismissLive
    private val dismissMutable = MutableLiveData<ConsumableEvent<Unit>>()
    private val dismissLive: LiveData<ConsumableEvent<Unit>> = dismissMutable

    val backLiveGetter get() = backLive
    private val backMutable = MutableLiveData<ConsumableEvent<Unit>>()
    private val backLive: LiveData<ConsumableEvent<Unit>> = backMutable

    private val openMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val openLive: LiveData<ConsumableEvent<Unit>> = openMutable

    private val eventMutable = MutableLiveData<ConsumableEvent<ShortcutEvent>>()
    val eventLive: LiveData<ConsumableEvent<ShortcutEvent>> = eventMutable
    /**
     * messageLive carries the guid events from emitShortcutGuid.
     */
    val messageLive get() = guidLive

    /**
     * closeLive forwards the emitSaveDone stream, while saveDoneLive_ forwards the emitFinish
     * stream.
     */
    val closeLive get() = saveDoneLive

    val shortcutTextLive get() = shortcutText

    private val finishMutable = MutableLiveData<ConsumableEvent<Unit>>()
    private val finishLive: LiveData<ConsumableEvent<Unit>> = finishMutable
    val saveDoneLive_ get() = finishLive

    val errorMessageLive get() = errorLive
    private val errorMutable = MutableLiveData<ConsumableEvent<String>>()
    private val errorLive: LiveData<ConsumableEvent<String>> = errorMutable

    val isLoadingLive get() = loadingLiveData
    private val loadingLazy = lazy { createLoadingLiveData() }
    /**
     * The same loading LiveData is handed to every ShortcutItem, so the rows' tap guard follows
     * it.
     */
    private val loadingLiveData: LiveData<Boolean> = loadingLazy.value

    private val processingMutable = MutableLiveData(false)
    val isProcessingLive: LiveData<Boolean> = processingMutable

    // Validation
    private val validationMutable = MutableLiveData(false to "")
    val validationLive: LiveData<Pair<Boolean, String>> = validationMutable

    private val guidMutable = MutableLiveData<ConsumableEvent<String>>()
    private val guidLive: LiveData<ConsumableEvent<String>> = guidMutable

    private val saveDoneMutable = MutableLiveData<ConsumableEvent<Unit>>()
    private val saveDoneLive: LiveData<ConsumableEvent<Unit>> = saveDoneMutable

    private val shortcutCallback = object : ShortcutDescriptionListener {
        override fun onShortcutsChanged(shortcuts: List<ShortcutDescription>) {
            shortcuts ?: return
            showShortcuts(shortcuts)
        }
    }

    // Private
    private fun createApi(): IArticleManager {
        return ManagerLocator.getArticleManager()
    }

    private fun createSavingLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

    private fun createLoadingLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

    private fun showShortcuts(shortcuts: List<ShortcutDescription>) {
        // Rows are rebuilt from the given list, which drops unsaved new rows and resets checked
        // flags. Loading is cleared afterwards.
        itemsMutable.setValue(shortcuts.createShortcutItems(eventMutable, loadingLazy.value))
        loadingLazy.value.setValue(false)
    }

    private fun findMaxId(): Int? {
        // Folds to the largest ShortcutItem id and ignores other item types. For example, ids [2,
        // 7, 4] give 7. The start value -1 marks "none", so an empty list or only negative ids
        // give null.
        return (itemsLive.value)?.fold(-1, { acc, next ->
            val nextId = (next as? ShortcutItem)?.id
            if (nextId != null && nextId > acc) nextId else acc
        }).let { if (it == -1) null else it }
    }

    private fun addNewItem() {
        val items = itemsLive.value?.toMutableList()
        if (items != null) {
            // With no existing id the new row starts at 0.
            val id = (findMaxId() ?: -1) + 1
            // The new row takes the next id after the current highest, and starts
            // checked.
            items.add(ShortcutItem(id, "", eventMutable, loadingLazy.value, true).apply { checked.set(true) })
        }
        // Publishes the grown list and fires the save-done event that closeLive forwards.
        itemsMutable.setValue(items)
        emitSaveDone()
    }

    /**
     * Clears only the processing flag of the row with this id. checked is left to unselectAll.
     */
    private fun deselectItemById(id: Int) {
        (itemsMutable.value)?.asSequence()
                ?.filterIsInstance<ShortcutItem>()
                ?.firstOrNull { it.id == id }
                ?.processing?.set(false)
    }

    private fun updateShortcutText(text: String) {
        val guid = articleGuid ?: return
        // Success changes nothing here, so loading stays true until showShortcuts or a failure
        // clears it.
        api.setArticleTitle(guid, text, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) = Unit

            // Failure rolls back what submit added: loading off, rows unchecked and new rows
            // removed, then the error is posted.
            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                loadingLazy.value.setValue(false)
                unselectAll()
                removeNewItems()
                showError(errorMessage.orEmpty())
            }
        })
    }

    private fun deleteShortcut(id: Int) {
        val guid = articleGuid ?: return
        // Failure first clears processing on the row being deleted, then applies the same rollback
        // as a failed save.
        api.updateChapterStatus(guid, id, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) = Unit

            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                deselectItemById(id)
                loadingLazy.value.setValue(false)
                unselectAll()
                removeNewItems()
                showError(errorMessage.orEmpty())
            }
        })
    }

    // Public
    fun setProcessing(boolean: Boolean) {
        processingMutable.setValue(boolean)
    }

    fun loadShortcuts(articleGuid: String) {
        this.articleGuid = articleGuid
        setProcessing(true)

        // The listener is added only after a successful load and removed on failure.
        api.getShortcuts(articleGuid, object : ResultCallback<List<ShortcutDescription>> {
            override fun onSuccess(result: List<ShortcutDescription>?) {
                api.addObserver(shortcutCallback)
                setProcessing(false)
                showShortcuts(result ?: listOf())
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                api.removeObserver(shortcutCallback)
                setProcessing(false)
                // A load failure is reported through validationLive with first set to true, not
                // through errorMessageLive.
                setValidation(true, errorMessage.orEmpty())
            }
        })
    }

    fun setValidation(result: Boolean, errorMessage: String) {
        validationMutable.setValue(result to errorMessage)
    }

    fun setSaving(isLoading: Boolean) {
        savingLazy.value.setValue(isLoading)
    }

    fun saveFields() {
        // Copies the current input values into the saved state.
        state["descriptionText"] = descriptionText.value
        state["shortcutText"] = shortcutText.value
    }

    /**
     * Only clears validation and reloads the list for the stored guid.
     */
    fun validateAndSave() {
        val guid = articleGuid ?: return
        setValidation(false, "")
        loadShortcuts(guid)
    }

    fun removeNewItems() {
        // Keeps only ShortcutItem rows that are not new. Other ListItem2 types are dropped as
        // well.
        itemsMutable.setValue((itemsMutable.value)?.asSequence()
                ?.filterIsInstance<ShortcutItem>()
                ?.filter { it.isNew.not() }
                ?.toList()
        )
    }

    fun emitSaveDone() {
        saveDoneMutable.setValue(ConsumableEvent(Unit))
    }

    fun emitBack() {
        backMutable.setValue(ConsumableEvent(Unit))
    }

    fun emitDismiss() {
        dismissMutable.setValue(ConsumableEvent(Unit))
    }

    fun emitOpen() {
        openMutable.setValue(ConsumableEvent(Unit))
    }

    fun emitFinish() {
        finishMutable.setValue(ConsumableEvent(Unit))
    }

    fun showError(message: String) {
        errorMutable.setValue(ConsumableEvent(message))
    }

    /**
     * Unchecks every checked row and leaves processing flags as they are.
     */
    fun unselectAll() {
        (itemsMutable.value)?.asSequence()
                ?.filterIsInstance<ShortcutItem>()
                ?.filter { it.checked.get() }
                ?.forEach {
                    it.checked.set(false)
                }
    }

    fun clearShortcutText() {
        shortcutText.setValue("")
    }

    /** Tap on the tip text; nothing in the screen handles it, so it does nothing. */
    fun onTipClicked() = Unit

    fun onClearClicked() {
        descriptionText.setValue("")
    }

    fun emitShortcutGuid() {
        val guid = articleGuid ?: return
        guidMutable.setValue(ConsumableEvent(guid))
    }

    /**
     * Loading goes on first so row taps are blocked, then a checked new row is added and save-done
     * fires, and only then is the text sent. A null shortcutText stops after the row is added,
     * with no server call.
     */
    fun submit() {
        loadingLazy.value.setValue(true)

        addNewItem()

        val shortcut = shortcutText.value ?: return
        updateShortcutText(shortcut)

        // The input is cleared as soon as the request starts, without waiting for its result.
        clearShortcutText()
    }

    fun removeShortcut(id: Int) {
        loadingLazy.value.setValue(true)
        // A failure clears loading inside deleteShortcut.
        deleteShortcut(id)
    }

    fun finishIfEmpty() {
        val items = itemsLive.value
        when {
            // emitOpen fires only when the list is loaded and empty and the validation flag is
            // false. A null list, or one with any rows, just clears the saving flag.
            items != null && items.size == 0 && validationLive.value?.first == false -> emitOpen()
            else -> setSaving(false)
        }
    }

    fun onDestroyView() {
        // Unsubscribes the listener that a successful loadShortcuts registered.
        api.removeObserver(shortcutCallback)
    }
}
