/*
 * Boolean delegated property that, whenever it is set to true while the presenter's tab is active,
 * refreshes features, then the top chart, then the campaign, in that order.
 */
package app.store.home

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlagObserverA(
    initialValue: Boolean,
    private val presenter: StoreHomePresenter,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue && isActiveTab(presenter)) {
            refreshFeatures(presenter)
            refreshTopChart(presenter)
            refreshCampaign(presenter)
        }
    }
}
