/*
 * Boolean delegated property that calls refreshRecent every time it is assigned true while the
 * presenter's tab is active; false assignments do nothing.
 */
package app.store.home

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LockObserverB(
    initialValue: Boolean,
    private val presenter: StoreHomePresenter,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue && isActiveTab(presenter)) {
            refreshRecent(presenter)
        }
    }
}
