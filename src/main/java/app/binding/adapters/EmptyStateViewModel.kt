/*
 * Bindable empty-state holder: its message defaults to a string resource, its icon is optional,
 * and visible starts false.
 */
package app.binding.adapters

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.UiHelper

class EmptyStateViewModel(
        message: String = UiHelper.getString(2131952754),
        val icon: Drawable? = null
) : BaseObservable() {
    @JvmField
    val visible = ObservableBoolean(false)
    val message = ObservableField(message)
    val width = 0f
    val height = 0f
}
