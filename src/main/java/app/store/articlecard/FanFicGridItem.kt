/*
 * A list item that holds one group of article cards and lays them out in a horizontal grid. The
 * group's identity is its id, name and count. Its content matches another group only when every
 * card matches the card at the same position. getItems hands the cards to the child list, and
 * createLayoutManager builds the grid that arranges them.
 */
package app.store.articlecard

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ArticleCardItem
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class FanFicGridItem(
    val name: String?,
    val id: Int,
    val count: Int?,
    private val items: List<ArticleCardItem>
) : ListItem2 {
    override val layoutId = R.layout.recyclerview_item_top_chart_fan_fic_group
    /**
     * Read from a theme attribute once, when the item is built.
     */
    val paddingPx = ResourceUtils.getAttrInt(com.dorvoza.readawrite.R.attr.padding_px)

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Returns the ArticleCardItem list unchanged, typed as ListItem2.
     */
    fun getItems(): List<ListItem2> {
        return items
    }

    /**
     * With HORIZONTAL orientation the spans are rows: 10 cards give 6 rows, so cards 0 to 5 fill
     * the first column and cards 6 to 9 the second.
     */
    fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        // Uses at most six spans; fewer items use one span each, and an empty list gets one
        // span.
        val spanCount = if (items.size < 6) items.size.coerceAtLeast(1) else 6
        return GridLayoutManager(recyclerView.context, spanCount).apply {
            setOrientation(RecyclerView.HORIZONTAL)
            // Every position takes a single span, so no card is wider than one cell.
            setSpanSizeLookup(FanFicSpanSizeLookup())
        }
    }

    /**
     * A change in count or name makes this a different item, not just changed content.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is FanFicGridItem) {
            item.id == id && item.name == name && item.count == count
        } else {
            false
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is FanFicGridItem) {
            return false
        } else {
            // Lists of different sizes differ; otherwise each item is compared with the one at the
            // same index.
            if (item.items.size != items.size) return false
            // The return false inside the lambda leaves areContentsSame itself; with equal sizes
            // getOrNull always finds an item.
            val list: List<Boolean> = items.mapIndexed { index, articleCardItem ->
                val other = item.items.getOrNull(index) ?: return false
                articleCardItem.areContentsSame(other)
            }
            // True only if every pair matched, so two empty groups compare as equal.
            return list.none { !it }
        }
    }

    private class FanFicSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }
}
