package app.binding.adapters

/**
 * A screen's presenter or view model as its layouts bind it. The bindings call these events on it;
 * a presenter handles those its layout offers and leaves the others as they are.
 */
interface BasePresenter {
    /** The retry row or button was tapped. */
    fun retry() {}

    fun onRetryClick() {}

    /** A pull-to-refresh or refresh action. */
    fun onRefresh() {}

    /** An option row was chosen, by its id. */
    fun onSelect(id: Int) {}

    fun onClick() {}

    fun onLoadMore() {}
}
