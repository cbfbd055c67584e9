/*
 * Holds observable panel state for data binding, with the time zone name first taken from
 * DateFormatter's GMT+7 calendar. A listener on timeZoneName copies each new value into
 * warningText and resets summaryText, and init also runs this once so both fields are filled
 * before any change.
 */
package app.createnovel.schedule

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setStringValue
import app.utils.DateFormatter
import app.utils.UiHelper

class SchedulePanelViewModel {
    private val titleText = ObservableField<String>("")
    private val subtitleText = ObservableField<String>("")
    val timeZoneName = ObservableField<String>(DateFormatter.getGmt7Calendar().timeZone.displayName)
    val allDay = ObservableBoolean()
    val enabled = ObservableBoolean()
    val selected = ObservableBoolean()
    val loading = ObservableBoolean(false)
    val warningText = ObservableField<String>("")
    val summaryText = ObservableField<String>()

    init {
        updateSummary(timeZoneName.getStringValueOrEmpty())
        timeZoneName.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because timeZoneName is the only observable this listener is
                // added to.
                updateSummary((sender as ObservableField<String>).getStringValueOrEmpty())
            }
        })
    }

    private fun updateSummary(value: String) {
        warningText.setStringValue(value)
        // summaryText gets the same resource string on every call, whatever value is passed.
        summaryText.setStringValue(UiHelper.getString3(2131952072))
    }

}
