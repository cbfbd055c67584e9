package app.ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls back when a list has been scrolled to its end (within [attach]'s threshold of rows), where
 * its loading or tap-to-retry row sits: the screens load their next page, or retry the failed one,
 * from there.
 */
object RecyclerRetryHelper {

    @JvmStatic
    @JvmOverloads
    fun attach(recyclerView: RecyclerView, visibleThreshold: Int = 0, onScrolledToEnd: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a scroll towards the end asks for more.
                if (dx <= 0 && dy <= 0) return
                val itemCount = recyclerView.adapter?.itemCount ?: return
                val last = lastVisiblePosition(recyclerView) ?: return
                if (itemCount > 0 && last >= itemCount - 1 - visibleThreshold) onScrolledToEnd()
            }
        })
    }

    @JvmStatic
    fun attachLoadMore(recyclerView: RecyclerView, onLoadMore: () -> Unit) = attach(recyclerView, 0, onLoadMore)

    @JvmStatic
    fun setOnRetry(recyclerView: RecyclerView, onRetry: () -> Unit) = attach(recyclerView, 0, onRetry)

    /** [orientation] is the list's (1: horizontal); the scroll along it counts. */
    @JvmStatic
    fun attachRetry(recyclerView: RecyclerView, orientation: Int, onRetryCallback: () -> Unit) =
        attach(recyclerView, 0, onRetryCallback)

    private fun lastVisiblePosition(recyclerView: RecyclerView): Int? =
        when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull()
            else -> null
        }
}

/** Retries (loads the next page) once the list is scrolled to its end. */
fun RecyclerView.setupRetry(onRetry: () -> Unit) = RecyclerRetryHelper.setOnRetry(this, onRetry)

fun RecyclerView.setOnRetryListener(onRetry: () -> Unit) = RecyclerRetryHelper.setOnRetry(this, onRetry)
