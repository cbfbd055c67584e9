/*
 * Holds observable state for a reply bar as public fields for data binding. A callback registered
 * in init lets isChanged drive the label icon and hint color. Setting it to true switches both to
 * their highlighted attributes, and setting it to false switches them back. The class does not
 * react to any of the other fields.
 */
package app.chat

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.TapToRetryItem
import com.dorvoza.readawrite.R

class ReplyBarViewModel() {
    @JvmField val isExpanded = ObservableBoolean(false)
    @JvmField val isVisible = ObservableBoolean(true)
    @JvmField val selectionState = TapToRetryItem(false, null)
    @JvmField val text = ObservableField("")
    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val isChecked = ObservableBoolean(false)
    @JvmField val isFocused = ObservableBoolean(false)
    @JvmField val hint = ObservableField("")
    @JvmField val isPinned = ObservableBoolean(false)
    @JvmField val isChanged = ObservableBoolean(false)
    private var selectedId: Int? = null
    private val iconDrawable = ObservableField(ResourceUtils.getDrawableOfAttribute(R.attr.label_icon))
    /**
     * Despite the name, this holds a resolved color value, starting from the hint attribute.
     */
    private val iconResId = ObservableInt(ResourceUtils.getColorOfAttribute(R.attr.hint))

    init {
        isChanged.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback is registered only on isChanged, so the cast to ObservableBoolean
                // holds; ObservableBoolean notifies only when the value actually changes.
                updateIcons((sender as ObservableBoolean).get())
            }
        })
    }

    fun clearText() {
        text.set("")
    }

    fun getText(): String? {
        return text.get()
    }

    fun getIconDrawable(): ObservableField<Drawable?> {
        return iconDrawable
    }

    fun getIconResId(): ObservableInt {
        return iconResId
    }

    fun setSelectedId(id: Int) {
        selectedId = id
    }

    /**
     * When called directly, this changes the icons without changing isChanged.
     */
    fun updateIcons(selected: Boolean) {
        iconDrawable.set(if (selected) ResourceUtils.getDrawableOfAttribute(R.attr.highlighted_label_icon) else ResourceUtils.getDrawableOfAttribute(R.attr.label_icon))
        iconResId.set(if (selected) ResourceUtils.getColorOfAttribute(R.attr.highlighted_hint) else ResourceUtils.getColorOfAttribute(R.attr.hint))
    }
}
