/*
 * Holds the bindable state of the upgrade dialog: the extra text, whether it is non-blank, the app
 * name string, and an alpha that follows dimmed.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import app.utils.UiHelper

class UpgradeDialogState(val extraText: String) {

    val dimmed = ObservableBoolean(false)
    val alpha = ObservableFloat(1f)
    val hasExtraText = extraText.isNotBlank()
    val appName = UiHelper.getString(R.string.read_a_write, "readAwrite")

    init {
        // Setting dimmed to true sets alpha to 0.3, and setting it to false sets alpha to 1.
        dimmed.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = (sender as ObservableBoolean).get()
                val targetAlpha = if (value) 0.3f else 1f
                alpha.set(targetAlpha)
            }
        })
    }
}
