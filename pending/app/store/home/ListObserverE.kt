/*
 * List-valued delegated property that hands each newly assigned list to refreshList, but only when
 * the list is non-empty and the presenter's tab is active.
 */
package app.store.home

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ListObserverE(
    initialValue: List<Any?>,
    private val presenter: StoreHomePresenter,
) : ObservableProperty<List<Any?>>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: List<Any?>, newValue: List<Any?>) {
        if (!newValue.isEmpty() && isActiveTab(presenter)) {
            refreshList(presenter, newValue)
        }
    }
}
