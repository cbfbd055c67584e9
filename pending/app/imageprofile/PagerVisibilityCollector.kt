package app.imageprofile

import kotlinx.coroutines.flow.FlowCollector
import G.X_2
import G.n_2
import androidx.compose.runtime.p2_2

// Keeps the item after the selected page visible in the list, centring it when scrolling
internal class PagerVisibilityCollector<T>(
    private val listState: X_2,
    private val containerWidth: Float,
    private val itemSize: Long,
    private val selectedPage: p2_2<Int>
) : FlowCollector<List<n_2>> {

    /**
     * An empty list falls through to scrolling to the selected page.
     */
    override suspend fun emit(value: List<n_2>) {
        val visibleIndices = value.map { it.index }
        // The upper 32 bits of itemSize hold the width; e.g. a 400 container and width 100 give
        // 200 - 50 = 150.
        val scrollDx = ((containerWidth / 2) - (itemSize shr 32).toInt() / 2).toInt()
        when {
            // When the next item sits at the right edge, scroll ahead so the one after it shows
            // too.
            currentPageIndex(selectedPage) + 1 == visibleIndices.lastOrNull() ->
                listState.p(currentPageIndex(selectedPage) + 2, scrollDx)
            currentPageIndex(selectedPage) + 1 == visibleIndices.firstOrNull() ->
                listState.p(currentPageIndex(selectedPage), scrollDx)
            visibleIndices.isNotEmpty() && visibleIndices.any { it == currentPageIndex(selectedPage) + 1 } -> {
                // Already visible, no-op
            }
            else ->
                listState.p(currentPageIndex(selectedPage), scrollDx)
        }
    }
}
