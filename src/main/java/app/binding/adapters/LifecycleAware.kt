package app.binding.adapters

/**
 * A view model that its screen's layouts bind and hand their row clicks to.
 */
interface LifecycleAware {
    fun onRowClicked() {}
}
