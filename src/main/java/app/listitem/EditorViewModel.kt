package app.listitem

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The search input row: the typed text, whether the row's action shows (once there is text) and
 * whether input is turned off.
 */
class EditorViewModel(text: String = "") {
    @JvmField
    val text = ObservableField(text)

    @JvmField
    val showAction = ObservableBoolean(text.isNotEmpty())

    @JvmField
    val disabled = ObservableBoolean(false)

    init {
        this.text.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                showAction.set(!this@EditorViewModel.text.get().isNullOrEmpty())
            }
        })
    }
}
