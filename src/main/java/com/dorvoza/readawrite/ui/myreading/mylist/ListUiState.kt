/*
 * Models a reading-list screen as a sealed set of five states: two carry data (a ListFilter or a
 * nullable ApiError) and three are singletons. Each state answers the shared flags, texts and
 * checks through getters that call app.mylist extensions with the state itself as implicit
 * receiver. Values are recomputed on every read and never stored. Because the set is sealed, a
 * when expression over ListUiState needs all five branches, or an else.
 */
package com.dorvoza.readawrite.ui.myreading.mylist

import app.callback3.ApiError
import app.mylist.ListFilter
import app.mylist.errorMessage
import app.mylist.getFilterTitle
import app.mylist.isEmpty as isLoadingState
import app.mylist.isFailure
import app.mylist.isLoading as isLoadedState
import app.mylist.isMyListFilter
import app.mylist.isRefreshing
import app.mylist.isSuccess

/**
 * Every variant forwards each member to the extension of the same family in the mylist package,
 * so behaviour per variant is decided there.
 */
sealed interface ListUiState {
    val hasContent: Boolean
    val isLoaded: Boolean
    /**
     * Inside a variant, an unqualified isLoading resolves to this member before any extension of
     * that name, so the mylist isLoading extension is imported under another name to stay
     * reachable.
     */
    val isLoading: Boolean

    val description: String
    val message: String

    val requiresLogin: Boolean

    /**
     * The mylist isEmpty extension is aliased on import for the same reason: inside a variant this
     * member name would otherwise win.
     */
    fun isEmpty(): Boolean
    fun isError(): Boolean

    /**
     * Only filter takes part in the generated equals, hashCode, toString and copy, because the
     * getter-backed members are not constructor properties.
     */
    data class Empty(
        val filter: ListFilter
    ) : ListUiState {
        override val message: String get() = errorMessage
        override val isLoading: Boolean get() = isRefreshing
        override val description: String get() = getFilterTitle()
        override val hasContent: Boolean get() = isLoadedState
        override val requiresLogin: Boolean get() = isMyListFilter
        override val isLoaded: Boolean get() = isLoadingState

        override fun isEmpty(): Boolean = isSuccess
        override fun isError(): Boolean = isFailure
    }

    /**
     * failure is nullable, so an Error can be built without any ApiError attached.
     */
    data class Error(
        val failure: ApiError?
    ) : ListUiState {
        override val message: String get() = errorMessage
        override val isLoading: Boolean get() = isRefreshing
        override val description: String get() = getFilterTitle()
        override val hasContent: Boolean get() = isLoadedState
        override val requiresLogin: Boolean get() = isMyListFilter
        override val isLoaded: Boolean get() = isLoadingState

        override fun isEmpty(): Boolean = isSuccess
        override fun isError(): Boolean = isFailure
    }

    /**
     * As a data object this is a single shared instance whose toString is its name.
     */
    data object Loading : ListUiState {
        override val message: String get() = errorMessage
        override val isLoading: Boolean get() = isRefreshing
        override val description: String get() = getFilterTitle()
        override val hasContent: Boolean get() = isLoadedState
        override val requiresLogin: Boolean get() = isMyListFilter
        override val isLoaded: Boolean get() = isLoadingState

        override fun isEmpty(): Boolean = isSuccess
        override fun isError(): Boolean = isFailure
    }

    data object Loaded : ListUiState {
        override val message: String get() = errorMessage
        override val isLoading: Boolean get() = isRefreshing
        override val description: String get() = getFilterTitle()
        override val hasContent: Boolean get() = isLoadedState
        override val requiresLogin: Boolean get() = isMyListFilter
        override val isLoaded: Boolean get() = isLoadingState

        override fun isEmpty(): Boolean = isSuccess
        override fun isError(): Boolean = isFailure
    }

    /**
     * A singleton like Loading and Loaded, so it can be matched with is or compared with ==.
     */
    data object RequireLogin : ListUiState {
        override val message: String get() = errorMessage
        override val isLoading: Boolean get() = isRefreshing
        override val description: String get() = getFilterTitle()
        override val hasContent: Boolean get() = isLoadedState
        override val requiresLogin: Boolean get() = isMyListFilter
        override val isLoaded: Boolean get() = isLoadingState

        override fun isEmpty(): Boolean = isSuccess
        override fun isError(): Boolean = isFailure
    }

}
