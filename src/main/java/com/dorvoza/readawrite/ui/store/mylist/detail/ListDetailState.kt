/*
 * Sealed set of three screen states: loaded with a ListInfo, failed with an ApiError, or loading
 * with a background flag. Each state answers text, iconRes, isLoading and isError by calling an
 * imported extension function on itself. Those values therefore come from the app.article.display
 * functions, not from logic in this file.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.callback3.ApiError
import app.article.display.describeState
import app.article.display.getToggleIconRes
import app.article.display.isContentState
import app.article.display.isLoadingState
import app.mylist4.ListInfo

/**
 * Callers can read these four properties from any state without checking which subtype they hold.
 */
sealed interface ListDetailState {
    val text: String

    val iconRes: Int

    val isLoading: Boolean

    val isError: Boolean

    data class LoadedState(val listInfo: ListInfo) : ListDetailState {
        override val text: String
            get() = this.describeState()

        override val iconRes: Int
            get() = this.getToggleIconRes()

        override val isLoading: Boolean
            get() = this.isLoadingState()

        override val isError: Boolean
            get() = this.isContentState()
    }

    data class ErrorState(val failure: ApiError) : ListDetailState {
        override val text: String
            get() = this.describeState()

        override val iconRes: Int
            get() = this.getToggleIconRes()

        override val isLoading: Boolean
            get() = this.isLoadingState()

        override val isError: Boolean
            get() = this.isContentState()
    }

    /**
     * All three subtypes are data classes, so two states with equal payloads compare equal.
     */
    data class LoadingState(val isNeedBackground: Boolean) : ListDetailState {
        override val text: String
            get() = this.describeState()

        override val iconRes: Int
            get() = this.getToggleIconRes()

        override val isLoading: Boolean
            get() = this.isLoadingState()

        override val isError: Boolean
            get() = this.isContentState()
    }
}
