/*
 * Runs a tag search for blocking. Edits to searchText are debounced into a repository search, and
 * the matching tags the user has not already blocked are published to blockedTagsState. Choosing a
 * result replaces the list with one selected-tag item and stores it. blockSelectedTag then asks
 * the user repository to block that tag and reports either the tag or an error message through
 * single-shot events. The ids of already-blocked tags are kept current in the background, so the
 * search callback can read them synchronously.
 */
package app.block

import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.search.SearchTagCallback
import app.callback3.ManagerLocator
import app.listitem.TagSelectItem
import app.search.SearchSuggestHandler
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.settings.privacy.SelectedBlockTagItemViewModel
import app.model3.ListItem2
import app.model3.TapToRetryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchBlockTagViewModel() : ViewModel(), SearchSuggestHandler {

    val blockedTagsState: SingleLiveEvent<Set<ListItem2>> = SingleLiveEvent()

    // View status
    val searchVisible = SingleLiveEvent<Boolean>()

    val blockTagResult = SingleLiveEvent<TagData>()

    // Error message
    val errorMessage = SingleLiveEvent<String>()

    private val userRepository = ManagerLocator.getUserManager()

    private val tagRepository = ManagerLocator.getNoticeRepository()

    private var selectedTagItem: SelectedBlockTagItemViewModel? = null

    private var searchJob: Job? = null

    val searchText = ObservableField("")

    val hintVisible = ObservableBoolean(true)

    val clearVisible = ObservableBoolean(true)

    val searchInProgress = ObservableBoolean(false)

    val loadingState = TapToRetryItem(false, null)

    /**
     * Follows the latest user's blocked tags as a set of ids, switching when the user changes.
     * Eager sharing starts at once with an empty set, so value is usable before the first search.
     */
    private val blockTagListFlow: StateFlow<Set<Int>> = userRepository.userFlow
        .filterNotNull()
        .flatMapLatest { it.blockTagFlow }
        .map {
            it.map { slp ->
                slp.tag_id
            }.toSet()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, setOf())

    init {
        searchText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Non-empty text schedules a debounced search, while null or empty text clears the
            // list straight away.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableField<String?>).get()?.takeIf { it.isNotEmpty() }?.let { debounceSearch(it) }
                    ?: let { blockedTagsState.value = emptySet() }
            }
        })
    }

    private fun searchTags(keyword: String) {
        // A search requested while another is still waiting for its callback is dropped rather
        // than queued. Both callbacks clear the flag.
        if (searchInProgress.get()) return
        searchInProgress.set(true)
        tagRepository.searchTags(keyword, emptyList(), emptyList(), 20, null, object : SearchTagCallback {
            // nextIndex is not used, so only this first batch of results is shown.
            override fun onTagsLoaded(tag_group_list: List<TagData>, nextIndex: Int) {
                val newKnowledgeList = HashSet<ListItem2>()
                // Drops tags the user already blocks. For example, results with ids 1, 2 and 3
                // while 2 is blocked yield items for 1 and 3.
                val filteredTagData = tag_group_list
                    .filter { td ->
                        val containTagId = blockTagListFlow.value.contains(td.tag_id)
                        !containTagId
                    }.map { TagSelectItem(it, false) }

                newKnowledgeList.addAll(filteredTagData)

                blockedTagsState.setValue(newKnowledgeList)
                searchInProgress.set(false)
            }

            // The list stays as debounceSearch left it, which is empty, and only the error is
            // published.
            override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable) {
                errorMessage.value = failureDescription
                searchInProgress.set(false)
            }
        })
    }

    private fun debounceSearch(keyword: String) {
        // Two-character keywords wait 600 ms and every other length waits 400 ms, so "ab" waits
        // 600 and "abc" waits 400.
        val delayMills = keyword.length.takeIf { it == 2 }?.let { 600L } ?: 400L
        // Cancelling the pending job means only the last keyword typed within the delay is
        // searched.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(delayMills)
            if (isActive) {
                // Clears the old results before the new search starts.
                blockedTagsState.setValue(emptySet())
                searchTags(keyword)
            }
        }
    }

    override fun clearSuggestions() {}

    /**
     * Does nothing until a result has been selected. The call runs in viewModelScope, so it stops
     * if the view model is cleared.
     */
    fun blockSelectedTag() {
        val t = selectedTagItem ?: return
        viewModelScope.launch {
            // A null error from setTagShortcut is treated as success.
            val failure = userRepository.setTagShortcut(t.tagData, true).error
            if (failure != null) {
                errorMessage.value = CountFormatter.toErrorMessage(failure)
            } else {
                blockTagResult.value = t.tagData
            }
        }
    }

    fun clearSearchFocus(searchEditText: EditText) = searchEditText.clearFocus()

    fun showSearch() {
        searchVisible.value = true
    }

    override fun setQuery(searchText: String?) {}

    /**
     * Undoes a selection by showing the clear control again, emptying the list and searching the
     * current text again. Empty text still schedules a search for an empty keyword after 400 ms.
     */
    fun resetAndSearch() {
        clearVisible.set(true)
        blockedTagsState.value = emptySet()
        selectedTagItem = null
        debounceSearch(searchText.get() ?: "")
    }

    /**
     * The single selected item replaces the result list and becomes what blockSelectedTag acts on.
     */
    override fun onItemSelected(viewModel: TagSelectItem) {
        clearVisible.set(false)
        selectedTagItem = SelectedBlockTagItemViewModel(viewModel.tagData).also {
            blockedTagsState.setValue(setOf(it))
        }
    }

    override fun onClear() {
    }

}
