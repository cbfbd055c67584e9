/*
 * Two-way data binding for iconSelectedState on RawSwitchTextButton. The binding adapter pushes
 * the bound state into the view, and the inverse adapter reads it back whenever the view reports a
 * change.
 */
@file:JvmName("RawSwitchTextButtonBindings")

package com.dorvoza.readawrite.ui.view.button

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@InverseBindingAdapter(attribute = "iconSelectedState", event = "iconSelectedStateAttrChanged")
fun getIconSelectedState(view: RawSwitchTextButton): SwitchIconButton.State? =
    view.getIconSelectedState()

@BindingAdapter("iconSelectedState", "iconSelectedStateAttrChanged", requireAll = true)
fun bindIconSelectedState(
    view: RawSwitchTextButton,
    selected: SwitchIconButton.State,
    listener: InverseBindingListener,
) {
    view.setIconSelectedState(selected)

    view.setStateListener(
        object : RawSwitchTextButton.OnStateChangeListener {
            override fun onStateChanged(state: SwitchIconButton.State) {
                // Tells data binding to read the new state back through getIconSelectedState.
                listener.onChange()
            }
        },
    )
}
