package app.listitem

import android.graphics.drawable.Drawable

/**
 * List row model with a label and an optional icon, on top of the binding3 row model; adds the
 * enabled and selectable flags that popup lists set on their items.
 */
open class BaseListItem(
    label: String,
    icon: Drawable? = null
) : app.binding3.BaseListItem(label, icon) {

    var enabled: Boolean
        get() = enabledState
        set(value) {
            enabledState = value
        }

    var selectable: Boolean = true
}
