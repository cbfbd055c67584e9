/*
 * Keeps the search screen's selected tags and pending items as plain fields, and its text and
 * count as state flows.
 */
package app.publisher.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SearchViewModel : ViewModel() {
    var selectedTags: List<String> = emptyList()
    val searchText: MutableStateFlow<String> = MutableStateFlow("")
    val count: MutableStateFlow<Int> = MutableStateFlow(0)
    var pendingItems: MutableList<String> = ArrayList()

    /**
     * Worked out on each read; it does not use the count flow.
     */
    val totalCount: Int
        get() = selectedTags.size + pendingItems.size
}
