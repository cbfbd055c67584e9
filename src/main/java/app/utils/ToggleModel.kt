package app.utils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A titled on/off model: the toggle row binds [title], [enabledFlag] and [visibleFlag]; the
 * loading and notice dialogs show [title] as their message and the buttons whose flags are set.
 */
class ToggleModel(title: String? = null) {
    val title = ObservableField<String>(title)
    val enabledFlag = ObservableBoolean(false)
    val visibleFlag = ObservableBoolean(false)
    val primaryButtonVisible = ObservableBoolean(false)
    val secondaryButtonVisible = ObservableBoolean(false)
}
