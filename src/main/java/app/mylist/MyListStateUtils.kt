/*
 * Extension helpers that read a ListUiState: a title from the Empty state's filter, boolean checks
 * for which state subclass is present, and an error message formatted from an Error state's
 * failure.
 */
package app.mylist

import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.ListUiState

/**
 * Only an Empty state yields a filter here, so every other state falls to the unspecified string.
 */
fun ListUiState.getFilterTitle(): String {
    val currentFilter = (this as? ListUiState.Empty)?.filter

    return when (currentFilter) {
        null -> UiHelper.getString(R.string.unspecified)
        ListFilter.MY_LIST -> UiHelper.getString(R.string.my_list_all_list)
        ListFilter.FOLLOW_LIST -> UiHelper.getString(R.string.my_list_follow_list)
    }
}

val ListUiState.isMyListFilter: Boolean
    get() = this is ListUiState.Empty && filter == ListFilter.MY_LIST

val ListUiState.isSuccess: Boolean
    get() = this is ListUiState.Empty

val ListUiState.isEmpty: Boolean
    get() = this is ListUiState.Loading

val ListUiState.isLoading: Boolean
    get() = this is ListUiState.Loaded

val ListUiState.isRefreshing: Boolean
    get() = this is ListUiState.RequireLogin

val ListUiState.isFailure: Boolean
    get() = this is ListUiState.Error

val ListUiState.errorMessage: String
    get() {
        val failure = (this as? ListUiState.Error)?.failure
        // Gives Unknown Error both for states other than Error and when the formatter returns null
        // for the failure.
        return if (failure != null) CountFormatter.formatApiError(failure) ?: "Unknown Error"
        else "Unknown Error"
    }
