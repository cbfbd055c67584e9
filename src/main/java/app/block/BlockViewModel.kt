/*
 * Activity-scoped holder for the settings list: items accumulate across view recreations, and the
 * setters keep emptyState and errorState from ever being true at the same time.
 */
package app.block

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.model3.ListItem2
import app.model3.TapToRetryItem

class BlockViewModel : ViewModel() {
    private val loadingState = ObservableBoolean()
    /**
     * Starts true, so the screen reads as empty until the first addItems call clears it.
     */
    val emptyState = ObservableBoolean(true)
    val errorState = ObservableBoolean(false)
    val items = arrayListOf<ListItem2>()
    val selection = TapToRetryItem(true, null)

    fun addItems(items: List<ListItem2>) {
        this.items.addAll(items)
        emptyState.set(false)
        errorState.set(false)
    }

    fun showEmpty() {
        emptyState.set(true)
        errorState.set(false)
    }

    fun showError() {
        emptyState.set(false)
        errorState.set(true)
    }
}
