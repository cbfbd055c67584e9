/*
 * Boolean delegated property that calls onResumedBridge only when an assignment really changes the
 * value; setting the same value again does nothing.
 */
package app.store.home

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ToggleObserverY(
    initialValue: Boolean,
    private val presenter: StoreHomePresenter,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            onResumedBridge(presenter)
        }
    }
}
