/*
 * Sealed base for list items that show a checked state as a drawable. The checked flag is an
 * observable boolean, and background is worked out from it once at construction and again on every
 * change, so a binding only needs to observe background. Each subclass must provide toItem to give
 * a ListItem2.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.R
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.ui.util.getBooleanValue
import app.utils.DeviceId
import app.utils.UiHelper
import app.model3.ListItem2

sealed class BackgroundItem(checked: Boolean) : ListItem2 {
    val checked = ObservableBoolean(checked)
    val background = ObservableField<Drawable>()

    abstract fun toItem(): ListItem2

    init {
        updateBackground(checked)
        this.checked.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                val isChecked = (sender as ObservableBoolean).getBooleanValue()
                updateBackground(isChecked)

            }
        })
    }

    private fun updateBackground(checked: Boolean) {

        // Checked items get the dashed-square drawable, and unchecked ones get a flat
        // ColorDrawable in the bottom navigation colour.
        val updatedBackground = when (checked) {
            true -> ResourceUtils.getDrawable(DeviceId.getInstance().context, R.drawable.square_dashed)
            false -> ColorDrawable(UiHelper.getColor(R.color.bottom_nav_color))
        }
        background.set(updatedBackground)
    }
}
