package selection

import common.ItemState

object ItemSelectionHelper {
    /**
     * Closes the popup that [state] holds, now that [item] has been picked from it.
     */
    fun <T> notifySelected(state: ItemState<T>, item: T) {
        state.disposable?.dismiss()
        state.disposable = null
    }
}
