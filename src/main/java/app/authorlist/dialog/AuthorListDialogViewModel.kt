/*
 * Keeps the author list for the picker and reports selections and navigation requests as one-shot
 * events. loadAuthors registers for EventBus events and then takes the list from the initial data
 * or fetches it, with results arriving in onSuccess2, onFailure2 or onEmpty. Between that call and
 * onDestroyView, the add, delete and edit events rebuild copies of the current list and emit them
 * through updateItems.
 */
package app.authorlist.dialog

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.author2.AuthorListBox
import app.author2.AuthorListContainer
import app.author2.AuthorListHolder
import app.authoredit.toAuthorItem
import app.authoredit.toAuthorItems
import app.authoredit.toAuthorModel
import app.callback3.ManagerLocator
import app.search.ClearListener
import app.ui.util.EventBus
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import authorsearch.AuthorListCallback
import authorsearch.AuthorListSource
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.authorlistdialog.AuthorListDialogFragmentInitialData
import app.model3.ListItem2
import app.model3.TapToRetryItem
import org.greenrobot.eventbus.Subscribe

class AuthorListDialogViewModel(handle: SavedStateHandle) : ViewModel(), AuthorSelectionListener,
    AuthorListCallback, ClearListener {
    /**
     * Null when the fragment was created without arguments; the id of its author decides which row
     * starts checked.
     */
    private val initialData: AuthorListDialogFragmentInitialData? = handle.get<AuthorListDialogFragmentInitialData>(
        "selectWriterNameInitialData")
    private val eventBus: AuthorListSource = ManagerLocator.getProfileManager()

    /**
     * Starts true; updateItems, onFailure2 and onEmpty clear it, and onClear sets it again before
     * refetching.
     */
    val isLoading = ObservableBoolean(true)
    val authors = SingleLiveEvent<List<ListItem2>>()
    val selectedAuthor = SingleLiveEvent<AuthorListDialogItemViewModel>()
    val navigateToAddAuthor = SingleLiveEvent<Unit>()
    val navigateToManageAuthors = SingleLiveEvent<Unit>()
    val emptyState = TapToRetryItem(false, UiHelper.getString(R.string.manage_author_no_authors))

    private fun resetState() {
        emptyState.message.set(UiHelper.getString(R.string.manage_author_no_authors))
        emptyState.enabled.set(false)
    }

    override fun onEmpty() {
        isLoading.set(false)
    }

    override fun onSuccess2(authors: List<AuthorList>) {
        // Passes the initial author's id, or null when there is none.
        updateItems(authors.toAuthorItems(initialData?.author?.id))
    }

    override fun onAuthorSelected(item: AuthorListDialogItemViewModel) {
        // Exactly one row ends up checked: with three authors, tapping the second sets the flags
        // to false, true, false. The fragment then turns the emitted item into its result.
        authors.value?.forEach {
            if (it is AuthorListDialogItemViewModel) it.selected.set(item.model == it.model)
        }

        selectedAuthor.value = item
    }

    override fun onFailure2(message: String) {
        isLoading.set(false)
        emptyState.enabled.set(true)
        emptyState.message.set(message)
    }

    fun requestAddAuthor() {
        navigateToAddAuthor.value = Unit
    }

    fun requestManageAuthors() {
        navigateToManageAuthors.value = Unit
    }

    fun updateItems(items: List<ListItem2>) {
        isLoading.set(false)
        authors.value = items
    }

    /**
     * Restores the default empty message and disabled retry before fetching again, even when the
     * list first came from initial data.
     */
    override fun onClear() {
        isLoading.set(true)
        resetState()
        eventBus.fetchAuthorList(callback = this)
    }

    @Subscribe
    fun onAddAuthorSuccessEvent(event: AuthorListHolder) {
        val newAuthorItem = event.authorList.toAuthorItem()
        // Works on a copy so the current list is not changed in place; the new author goes to
        // index 0, the top of the list.
        val newAuthors = authors.value?.toMutableList() ?: mutableListOf()
        newAuthors.add(0, newAuthorItem)

        updateItems(newAuthors)
    }

    @Subscribe
    fun onDeleteAuthorSuccessEvent(event: AuthorListBox) {
        val deletedItem = event.authorList.toAuthorItem()
        val newAuthors = authors.value?.toMutableList() ?: mutableListOf()
        // Rows with a null id never match, so a deleted author without an id leaves the list
        // unchanged.
        val index = newAuthors.indexOfFirst {
            it is AuthorListDialogItemViewModel && it.model.id == deletedItem.model.id && it.model.id != null
        }

        if(index != -1) {
            newAuthors.removeAt(index)
            if (newAuthors.isNotEmpty()) {
                // Looked up in the list from before the removal, so a selected row that was just
                // deleted is still found.
                val selectedItem =
                    authors.value?.firstOrNull {
                        it is AuthorListDialogItemViewModel && it.selected.get()
                    } as? AuthorListDialogItemViewModel
                // The selected author was deleted: select the first remaining author
                if (event.authorList.toAuthorModel().id == selectedItem?.model?.id) {
                    newAuthors.filterIsInstance<AuthorListDialogItemViewModel>().firstOrNull()?.selected?.set(true)
                }
            }
            // When no row matched, nothing is emitted.
            updateItems(newAuthors)
        }
    }

    fun onDestroyView() {
        EventBus.unregister(this)
    }

    @Subscribe
    fun onEditAuthorSuccessEvent(event: AuthorListContainer) {
        val curEventAuthorItem = event.authorList.toAuthorItem()
        val currentAuthors = authors.value?.toMutableList() ?: mutableListOf()

        // Maintain selected author state
        val currentSelectedItem = currentAuthors
            .firstOrNull { it is AuthorListDialogItemViewModel && it.selected.get() } as? AuthorListDialogItemViewModel
        // The replacement row is built from the event, so without this its checked state would
        // come from that conversion and not from the row it replaces.
        if (currentSelectedItem != null && currentSelectedItem.model.id == curEventAuthorItem.model.id) {
            curEventAuthorItem.selected.set(true)
        }

        // Rows are matched by id through areItemsTheSame; if none matches, the same rows are
        // emitted again.
        val newAuthors = currentAuthors.map {
            if (it.areItemsTheSame(curEventAuthorItem)) {
                curEventAuthorItem
            } else {
                it
            }
        }
        updateItems(newAuthors)
    }

    fun loadAuthors() {
        // Runs for each new view and is paired with the unregister in onDestroyView.
        EventBus.register(this)

        // Initial authors skip the fetch; a row starts checked when its id equals the initial
        // author's id.
        if (initialData?.authors != null) {
            val authorItems = initialData.authors.map {
                AuthorListDialogItemViewModel(model = it, initialSelectedState = it.id == initialData.author?.id)
            }
            updateItems(authorItems)

        } else {
            eventBus.fetchAuthorList(callback = this)
        }
    }
}
