/*
 * Backs a screen for choosing which trophies are highlighted and in what order, keeping both lists
 * in one immutable SortTrophyUiState behind a StateFlow. Loading starts on construction and can be
 * rerun with load(). The move, reorder, rebalance and sort methods only rewrite local state. Only
 * submitCurrentArrangement and clearHighlights send ids to the server, and both go through
 * submitArrangement.
 */
package app.publisher.trophy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.ui.describeApiError
import app.trophy.ArrangeTrophy
import app.trophy.GetUserTrophy
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.hasOwnedItems
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SortTrophyViewModel(
    private val userId: Int?,
    private val getUserTrophy: GetUserTrophy = GetUserTrophy(),
    private val arrangeTrophy: ArrangeTrophy = ArrangeTrophy(),
) : ViewModel() {

    private val uiState = MutableStateFlow(SortTrophyUiState())
    val uiStateFlow: StateFlow<SortTrophyUiState> = uiState.asStateFlow()

    /**
     * Carries failure text and also the saved confirmation; with no replay, a message emitted
     * while nothing collects is lost.
     */
    private val errorEvents = MutableSharedFlow<String>()
    val errorFlow: SharedFlow<String> = errorEvents.asSharedFlow()

    private val submitEvents = MutableSharedFlow<Unit>()
    val submitEventFlow: SharedFlow<Unit> = submitEvents.asSharedFlow()

    init {
        loadTrophies()
    }

    fun load() {
        loadTrophies()
    }

    private fun loadTrophies() {
        viewModelScope.launch {
            // Clears an earlier failure for a retry; lists from a previous load stay until
            // replaced.
            uiState.update { it.copy(isLoading = true, loadFail = false, textError = "") }

            val result = getUserTrophy(userId)
            if (result.isFailure) {
                uiState.update {
                    it.copy(
                        isLoading = false,
                        loadFail = true,
                        textError = result.error!!.describeApiError(),
                    )
                }
                return@launch
            }
            val trophyInfoList = result.data!!
            // The index passed below counts only entries kept by this filter.
            val visibleTrophyInfos = trophyInfoList.filterNot { it.isAllChildrenPermanent }
            val allItems = visibleTrophyInfos.mapIndexed { index, info ->
                info to info.toTrophyItem(index)
            }
            // Entries where hasOwnedItems holds become highlights ordered by ascending count; the
            // rest keep the fetched order.
            val (highlighted, other) = allItems.partition { (info, _) ->
                info.hasOwnedItems()
            }
            val highlightTrophies = highlighted
                .sortedBy { it.first.count }
                .map { it.second }
            val otherTrophies = other.map { it.second }
            uiState.update {
                it.copy(
                    isLoading = false,
                    highlightTrophies = highlightTrophies,
                    otherTrophies = otherTrophies,
                )
            }
        }
    }


    /**
     * With 15 trophies, the 12 most recent become highlights and the 3 oldest go to the other
     * list, which is then ordered newest first rather than by apiOrder.
     */
    fun rebalanceHighlights() {
        uiState.update { state ->
            val allItems = (state.highlightTrophies + state.otherTrophies)
                .sortedByDescending { it.receivedAtMillis }
            state.copy(
                highlightTrophies = allItems.take(MAX_HIGHLIGHT_COUNT),
                otherTrophies = allItems.drop(MAX_HIGHLIGHT_COUNT),
            )
        }
    }

    /**
     * Only the highlights are reordered, oldest first.
     */
    fun sortHighlightsByReceived() {
        uiState.update { state ->
            state.copy(
                highlightTrophies = state.highlightTrophies
                    .sortedBy { it.receivedAtMillis },
            )
        }
    }

    /**
     * Other apiOrders 1, 4, 7 and an item of apiOrder 5 give insert index 2, so the list becomes
     * 1, 4, 5, 7; an item above every apiOrder is appended. Non-highlighted items change nothing.
     */
    fun moveToOtherTrophies(item: SortTrophyItem) {
        uiState.update { state ->
            if (state.highlightTrophies.any { it.id == item.id }) {
                // Keep the other list in API order when putting the item back
                val insertIndex = state.otherTrophies
                    .indexOfFirst { it.apiOrder > item.apiOrder }
                    .let { if (it == -1) state.otherTrophies.size else it }
                state.copy(
                    highlightTrophies = state.highlightTrophies
                        .filterNot { it.id == item.id },
                    otherTrophies = state.otherTrophies
                        .toMutableList()
                        .apply { add(insertIndex, item) },
                )
            } else {
                state
            }
        }
    }

    fun clearHighlights() {
        // The lists are rewritten only after the server accepts the empty arrangement, because
        // submitArrangement applies the transform last.
        submitArrangement(emptyList()) { state ->
            val allItems = (state.highlightTrophies + state.otherTrophies)
                .sortedByDescending { it.receivedAtMillis }
            state.copy(
                highlightTrophies = emptyList(),
                otherTrophies = allItems,
            )
        }
    }

    fun reorderHighlightTrophies(fromIndex: Int, toIndex: Int) {
        uiState.update { state ->
            val items = state.highlightTrophies
            // Moving index 0 to 2 in A, B, C, D removes A to give B, C, D, then inserts it at 2,
            // giving B, C, A, D.
            if (fromIndex !in items.indices || toIndex !in items.indices || fromIndex == toIndex) {
                return@update state
            }
            val reordered = items.toMutableList()
            reordered.add(toIndex, reordered.removeAt(fromIndex))
            state.copy(highlightTrophies = reordered)
        }
    }

    fun moveToHighlight(item: SortTrophyItem) {
        uiState.update { state ->
            if (state.canAddHighlight && state.highlightTrophies.none { it.id == item.id }) {
                state.copy(
                    highlightTrophies = state.highlightTrophies + item,
                    otherTrophies = state.otherTrophies
                        .filterNot { it.id == item.id },
                )
            } else {
                state
            }
        }
    }

    fun submitCurrentArrangement() {
        // Ids are sent in on-screen order, taken from the state at call time.
        val uiData = uiState.value.highlightTrophies.map { it.id }
        submitArrangement(uiData)
    }

    private fun submitArrangement(
        arrangement: List<Int>,
        transform: (SortTrophyUiState) -> SortTrophyUiState = { it },
    ) {
        val currentState = uiState.value
        // No request while saving, while a load runs, or after a failed load.
        if (currentState.isSaving || currentState.isLoading || currentState.loadFail) return
        viewModelScope.launch {
            uiState.update { it.copy(isSaving = true) }
            val result = arrangeTrophy(arrangement)
            // Cleared before the result check, so either outcome allows another submit.
            uiState.update { it.copy(isSaving = false) }
            if (result.isFailure) {
                errorEvents.emit(result.error!!.describeApiError())
                return@launch
            }
            uiState.update(transform)
            // Success is reported on the error flow, followed by the submit event.
            errorEvents.emit(UiHelper.getString(R.string.f019_13_ed29_toast_saved))
            submitEvents.emit(Unit)
        }
    }
}
