/*
 * Immutable set of refresh, prepend and append states; modifyState returns a copy with one slot
 * replaced, and two flags summarize the three slots.
 */
package paging

import paging.ItemState.ItemStateError
import paging.ItemState.NotLoading

data class LoadStates(
    val refresh: ItemState,
    val prepend: ItemState,
    val append: ItemState
) {

    fun modifyState(loadType: LoadType, newState: ItemState) = when (loadType) {
        LoadType.REFRESH -> copy(refresh = newState)
        LoadType.PREPEND -> copy(prepend = newState)
        LoadType.APPEND -> copy(append = newState)
    }

    /**
     * True only when all three slots are NotLoading, whatever their end-of-pagination flag.
     */
    val isIncomplete = refresh is ItemState.NotLoading
            && append is ItemState.NotLoading
            && prepend is ItemState.NotLoading

    val isSourceStateEmpty = refresh is ItemStateError
            || append is ItemStateError
            || prepend is ItemStateError

    companion object {
        /**
         * Shared starting value with every slot an incomplete NotLoading.
         */
        private val idle: LoadStates = LoadStates(
            refresh = NotLoading.incomplete(),
            prepend = NotLoading.incomplete(),
            append = NotLoading.incomplete()
        )

        fun getIdle() = idle
    }
}
