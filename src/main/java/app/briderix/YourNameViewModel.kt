/*
 * Holds the list of names shown on the create-novel name step and drives its add, edit, cancel and
 * delete flow. The list is seeded from saved state, and every change passes through updateItems so
 * the leading row and the trailing add row stay in place. Each change that alters saved names
 * republishes them through contentsEvent. Editing is modal: entering edit on one row clears every
 * saved row's selectable flag, and save or cancel restores it and fires doneEvent. All events are
 * set with setValue, so callers must be on the main thread.
 */
package app.briderix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model3.ListItem2
import app.ui.util.replaceFirstMatching
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import java.util.regex.Pattern

class YourNameViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel(),
    TagSearchListener,
    CreateNovelStepView {

    /**
     * Null when the handle has no value under this key, in which case the list starts with only
     * its fixed rows.
     */
    private val initialContents = savedStateHandle.get<List<YourNameContent>>("yourNameContentsKey")

    private val itemsMutable = MutableLiveData<List<ListItem2>>()
    val items: LiveData<List<ListItem2>> get() = itemsMutable

    /**
     * A single instance is reused, so updateItems inserts it only once.
     */
    private val addItem = YourNameItem(itemsMutable)

    private val contentsEventMutable = MutableLiveData<ConsumableEvent<List<YourNameContent>>>()
    val contentsEvent: LiveData<ConsumableEvent<List<YourNameContent>>> get() = contentsEventMutable

    private val doneEventMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val doneEvent: LiveData<ConsumableEvent<Unit>> get() = doneEventMutable

    private val failedEventMutable = MutableLiveData<ConsumableEvent<String>>()
    val failedEvent: LiveData<ConsumableEvent<String>> get() = failedEventMutable

    private val editEventMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val editEvent: LiveData<ConsumableEvent<Unit>> get() = editEventMutable

    init {
        val initialItems = initialContents?.toItems() ?: emptyList()
        updateItems(initialItems)
    }

    /**
     * Starts adding a new name on the add row: it marks that row as being edited and locks every
     * saved row, while the add row stays in the list.
     */
    override fun setOnTagSelectedListener(item: ChapterOptionItem) {
        item.validFlag.set(true)
        setAllSelectable(false)
    }

    /**
     * Saves the row being edited. An existing row whose name field still equals its stored name is
     * closed without validation or replacement. Otherwise the name and status are validated and
     * the errors are written to the row's fields. On any error the method returns without firing
     * doneEvent, so the form stays open.
     */
    override fun onStepOne(item: NovelNameFormView) {
        if (item is YourNameItem2 && item.content.name == item.yourNameField.get()) {
            item.validFlag.set(false)
            setAllSelectable(true)

            emitDone()

            val currentItems = items.value ?: emptyList()
            updateItems(currentItems)
            return
        }

        // A null name is checked as empty, so it yields NAME_EMPTY.
        val yourName = item.yourNameField.get().orEmpty()
        val nameError = validateYourName(yourName)
        item.nameField.set(nameError)
        var error = nameError != null

        // A null status passes; only a non-null blank status is rejected.
        val description = item.statusField.get()
        val descriptionError = if (description != null && description.isBlank()) {
            item.nameError.set(NameErrorType.STATUS_EMPTY)
            true
        } else {
            item.nameError.set(null)
            false
        }
        error = error || descriptionError

        if (error) return

        when (item) {
            is YourNameItem2 -> {
                item.validFlag.set(false)
                // Replaces the first row with the same stored name by a fresh row; a null field
                // returns from onStepOne before the list is updated.
                val items = items.value?.toMutableList()?.also { items ->
                    items.replaceFirstMatching(
                        YourNameItem2(
                            YourNameContent(
                                name = item.yourNameField.get() ?: return,
                                status = item.statusField.get() ?: return
                            )
                        )
                    ) { it.isSameNameItem(item) }
                }
                updateItems(items ?: emptyList())
                setAllSelectable(true)
                publishContents()
            }

            is ChapterOptionItem -> {
                // Example: five saved names plus the add row; adding a sixth removes the add row
                // here, and updateItems then sees six names, so it does not append it again.
                val items = items.value?.toMutableList()?.also { items ->
                    items.add(YourNameItem2(
                        YourNameContent(
                            name = item.yourNameField.get() ?: return,
                            status = item.statusField.get() ?: return
                        )
                    ))
                    items.removeAll { it.isNewItemPlaceholder() }
                }
                updateItems(items ?: emptyList())
                item.onSave()
                item.validFlag.set(false)
                setAllSelectable(true)
                publishContents()
            }
        }

        emitDone()
    }

    /**
     * Cancels editing: the row's onSave resets its fields, the keyboard is hidden and all rows
     * become selectable again. For an existing row the list is passed back through updateItems,
     * which restores the add row that setStepListener removed.
     */
    override fun onStepTwo(item: NovelNameFormView) {
        if (item is YourNameItem2) {
            val items = items.value
            updateItems(items ?: emptyList())
        }

        item.validFlag.set(false)
        item.onSave()
        item.hideKeyboard()
        setAllSelectable(true)
        emitDone()
    }

    /**
     * Fires failedEvent carrying an existing row's stored name, then fires doneEvent for any row.
     */
    override fun onStepThree(item: NovelNameFormView) {
        if (item is YourNameItem2) {
            postErrorMessage(item.content.name)
        }
        emitDone()
    }

    fun emitDone() {
        doneEventMutable.setValue(ConsumableEvent(Unit))
    }

    fun emitEdit() {
        editEventMutable.setValue(ConsumableEvent(Unit))
    }

    /**
     * Only saved-name rows carry this flag; other row types are left alone.
     */
    private fun setAllSelectable(selectable: Boolean) {
        items.value?.filterIsInstance<YourNameItem2>()?.forEach { it.selectableFlag.set(selectable) }
    }

    private fun postErrorMessage(message: String) {
        failedEventMutable.setValue(ConsumableEvent(message))
    }

    /**
     * Publishes the names as edited in each row's fields; nothing is sent while the list is null.
     */
    private fun publishContents() {
        val items = items.value
            ?.filterIsInstance<YourNameItem2>()
            ?: return
        val contents = items.toContents()
        contentsEventMutable.setValue(ConsumableEvent(contents))
    }

    // Keeps the header item first and an add item last while fewer than six names exist
    private fun updateItems(items: List<ListItem2>) {
        val mutable = items.toMutableList()
        if (mutable.none { it is YourNameItem }) {
            mutable.add(0, addItem)
        }
        val itemsSize = mutable.filterIsInstance<YourNameItem2>().size
        // At six or more saved names no add row is appended, but an add row already present is not
        // removed here.
        if (itemsSize < 6) {
            if (mutable.none { it is ChapterOptionItem }) {
                mutable.add(ChapterOptionItem())
            }
        }
        itemsMutable.setValue(mutable)
    }

    /**
     * Deletes every saved row whose stored name equals name, republishes, and fires editEvent when
     * no saved names remain. With a null list, editEvent is not fired.
     */
    fun filterItems(name: String) {
        val items = items.value?.toMutableList()?.also { items ->
            items.removeAll { it.isItemNamed(name) }
        }
        updateItems(items ?: emptyList())
        setAllSelectable(true)
        publishContents()
        // Counted on the list before updateItems, which adds no saved rows, so the count matches
        // the published list.
        val filtered = items?.filterIsInstance<YourNameItem2>()
        if (filtered?.size == 0) {
            emitEdit()
        }
    }

    /**
     * Enters edit mode on an existing row and drops the add row by setting the list directly,
     * bypassing updateItems, which would add it back.
     */
    override fun setStepListener(item: YourNameItem2) {
        item.validFlag.set(true)
        setAllSelectable(false)
        val items = items.value?.filter { it !is ChapterOptionItem }
        itemsMutable.setValue(items)
    }

    /**
     * Checks run in order and the first failure wins: blank, duplicate stored name, a match of
     * EMOJI_PATTERN anywhere, then a failed full match of PATTERN_VALID_NAME, which also reports
     * EMOJI_SYMBOL.
     */
    private fun validateYourName(yourName: String): NameErrorType? {
        if (yourName.isBlank()) return NameErrorType.NAME_EMPTY
        if (hasDuplicateYourName(yourName)) return NameErrorType.EXIST

        val pattern = Pattern.compile(EMOJI_PATTERN)
        val matcher = pattern.matcher(yourName)
        if (matcher.find()) return NameErrorType.EMOJI_SYMBOL
        if (!Regex(PATTERN_VALID_NAME).matches(yourName)) return NameErrorType.EMOJI_SYMBOL

        return null
    }

    /**
     * Compares against stored names only, so text typed into the add row is never counted.
     */
    private fun hasDuplicateYourName(yourName: String): Boolean =
        items.value
            ?.filterIsInstance<YourNameItem2>()
            ?.any { it.content.name == yourName }
            ?: false

    private fun ListItem2.isItemNamed(name: String): Boolean {
        return this is YourNameItem2 && this.content.name == name
    }

    private fun ListItem2.isNewItemPlaceholder(): Boolean {
        return this is ChapterOptionItem
    }

    /**
     * Casts other to YourNameItem2, so callers must pass a saved-name row, as the one caller does.
     */
    private fun ListItem2.isSameNameItem(other: NovelNameFormView): Boolean {
        return this is YourNameItem2 && this.content.name == (other as YourNameItem2).content.name
    }

    companion object {
        private const val PATTERN_VALID_NAME = "\\+?[\u0e01-\u0e5ba-zA-Z0-9\\/]{1,20}"
        private const val EMOJI_PATTERN =
            "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])"
    }
}
