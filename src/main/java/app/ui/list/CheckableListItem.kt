package app.ui.list

import android.view.View
import androidx.databinding.ObservableBoolean

/**
 * A switch row of a popup list: its label, how the label is drawn, and whether it is switched on.
 * Tapping the row toggles it.
 */
open class CheckableListItem(
    val text: String?,
    val selectedColor: Int,
    val isDisabled: Boolean = false,
    val textVisibility: Int = View.VISIBLE,
    val isVisible: Boolean = true,
    checked: Boolean = false,
) {
    val checkedState = ObservableBoolean(checked)

    fun toggle() {
        checkedState.set(!checkedState.get())
    }
}
