package adapters

import app.model3.TapToRetryItem
import app.ui.recycler.viewmodel.RecyclerViewModel

/**
 * The state of the "you may also like" list: its footer row, and whether the list ended or failed
 * with nothing to show.
 */
class YouMayAlsoLikeAdapter(val isCompact: Boolean) : RecyclerViewModel() {
    val footer: TapToRetryItem get() = tapToRetryItem

    fun clear() {
        isEmpty.set(false)
        isError.set(false)
        footer.setLoading(true)
    }

    fun showEndState() {
        isEmpty.set(true)
        footer.setLoading(false)
    }

    fun showEmptyState() {
        isError.set(true)
        footer.setLoading(false)
    }
}
