/*
 * A tap-to-retry list item that also acts as an ActionCallback and builds a grid layout manager
 * for a RecyclerView. Its observable fields, nested card and header stay null here, so item
 * identity reduces to a type check plus null equality. Content sameness uses equals, which for
 * this plain class is reference identity. onConfirm drops the stored listener and RecyclerView
 * reference.
 */
package app.storefront

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ActionCallback
import app.binding.adapters.LiveDataItemAdapter
import app.campaign.CategoryItem
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem

class GridItemViewModel : ListItem2, ActionCallback {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.recyclerview_tap_to_retry_adapter_item

    /**
     * The setter is private and only onConfirm assigns it, setting it to null.
     */
    var listener: LiveDataItemAdapter? = null
        private set

    val selected: ObservableBoolean? = null

    val loading: ObservableBoolean? = null

    val enabled: ObservableBoolean? = null

    val visible: ObservableBoolean? = null

    val nested: CardItem? = null

    val header: TapToRetryItem? = null

    /**
     * Nothing in this class reassigns it, so layout managers built here get a span count of 1.
     */
    private var spanCount: Int = 1

    private var recyclerView: RecyclerView? = null

    /**
     * Clears both references, so listener reads null afterwards.
     */
    override fun onConfirm() {
        recyclerView = null
        listener = null
    }

    /**
     * The observable fields are never assigned here and stay null; null fields compare as
     * equal.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is GridItemViewModel &&
                selected?.get() == other.selected?.get() &&
                visible?.get() == other.visible?.get() &&
                loading?.get() == other.loading?.get() &&
                enabled?.get() == other.enabled?.get() &&
                nested == other.nested &&
                header == other.header
    }

    override fun areContentsSame(other: ListItem2): Boolean = other == this

    fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        // Span count stays one (a single column) unless changed.
        return GridLayoutManager(recyclerView.context, spanCount).apply {
            // With every span size at 1 and a span count of 1, each item takes a full row; for
            // example, five items give five rows.
            spanSizeLookup = GridSpanSizeLookup()
        }
    }

    fun getCategoryItem(): CategoryItem? = null

    // Every cell takes a single span.
    private class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(p: Int): Int = 1
    }

    companion object
}
