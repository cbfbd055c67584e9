/*
 * The states of the all-lists screen; each flag is true only for its own case, and label is the
 * state's toString.
 */
package com.dorvoza.readawrite.ui.store.mylist.all

import app.callback3.ApiError

sealed interface LoadState {
    val label: String
        get() = toString()

    val isLoading: Boolean
        get() = this is Loading

    val isEmpty: Boolean
        get() = this is Empty

    val isError: Boolean
        get() = this is Error

    data object Loading : LoadState
    data object Empty : LoadState
    data object Loaded : LoadState
    data class Error(val failure: ApiError?) : LoadState
}
