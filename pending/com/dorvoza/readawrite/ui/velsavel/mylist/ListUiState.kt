package com.dorvoza.readawrite.ui.velsavel.mylist

import app.callback3.ApiError
import app.mylist.ListFilter
import mylist.getErrorMessage
import app.mylist.getFilterTitle
import app.mylist.isEmpty
import mylist.isFailure
import app.mylist.isLoading
import app.mylist.isMyListFilter
import app.mylist.isRefreshing
import app.mylist.isSuccess

/**
 * Every variant forwards each member to the top-level helper of the same family in the mylist
 * package, passing itself, so behaviour per variant is decided there.
 */
sealed interface ListUiState {
    val hasContent: Boolean
    val isLoaded: Boolean
    val isLoading: Boolean

    val description: String
    val message: String

    val requiresLogin: Boolean

    fun isEmpty(): Boolean
    fun isError(): Boolean

    /**
     * Carries the filter that produced no items; the other variants carry no filter.
     */
    data class Empty(
        val filter: ListFilter
    ) : ListUiState {
        override val message: String get() = getErrorMessage(this)
        /**
         * isLoading maps to isRefreshing, hasContent to isLoading, isLoaded to isEmpty, and
         * isEmpty() to isSuccess. Keep these pairings consistent across all five variants when
         * changing one.
         */
        override val isLoading: Boolean get() = isRefreshing(this)
        override val description: String get() = getFilterTitle(this)
        override val hasContent: Boolean get() = isLoading(this)
        override val requiresLogin: Boolean get() = isMyListFilter(this)
        override val isLoaded: Boolean get() = isEmpty(this)

        override fun isEmpty(): Boolean = isSuccess(this)
        override fun isError(): Boolean = isFailure(this)
    }

    /**
     * failure is nullable, so the helpers reached from here must accept an Error with no ApiError.
     */
    data class Error(
        val failure: ApiError?
    ) : ListUiState {
        override val message: String get() = getErrorMessage(this)
        override val isLoading: Boolean get() = isRefreshing(this)
        override val description: String get() = getFilterTitle(this)
        override val hasContent: Boolean get() = isLoading(this)
        override val requiresLogin: Boolean get() = isMyListFilter(this)
        override val isLoaded: Boolean get() = isEmpty(this)

        override fun isEmpty(): Boolean = isSuccess(this)
        override fun isError(): Boolean = isFailure(this)
    }

    /**
     * Loading, Loaded and RequireLogin are singletons without data, so equality is identity.
     */
    data object Loading : ListUiState {
        override val message: String get() = getErrorMessage(this)
        override val isLoading: Boolean get() = isRefreshing(this)
        override val description: String get() = getFilterTitle(this)
        override val hasContent: Boolean get() = isLoading(this)
        override val requiresLogin: Boolean get() = isMyListFilter(this)
        override val isLoaded: Boolean get() = isEmpty(this)

        override fun isEmpty(): Boolean = isSuccess(this)
        override fun isError(): Boolean = isFailure(this)
    }

    data object Loaded : ListUiState {
        override val message: String get() = getErrorMessage(this)
        override val isLoading: Boolean get() = isRefreshing(this)
        override val description: String get() = getFilterTitle(this)
        override val hasContent: Boolean get() = isLoading(this)
        override val requiresLogin: Boolean get() = isMyListFilter(this)
        override val isLoaded: Boolean get() = isEmpty(this)

        override fun isEmpty(): Boolean = isSuccess(this)
        override fun isError(): Boolean = isFailure(this)
    }

    data object RequireLogin : ListUiState {
        override val message: String get() = getErrorMessage(this)
        override val isLoading: Boolean get() = isRefreshing(this)
        override val description: String get() = getFilterTitle(this)
        override val hasContent: Boolean get() = isLoading(this)
        override val requiresLogin: Boolean get() = isMyListFilter(this)
        override val isLoaded: Boolean get() = isEmpty(this)

        override fun isEmpty(): Boolean = isSuccess(this)
        override fun isError(): Boolean = isFailure(this)
    }

}
