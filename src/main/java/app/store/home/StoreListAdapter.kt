/*
 * Recycler adapter that uses a SpannedItem's span size as its view type. A map from span size to
 * layout id is rebuilt after every item update, and onCreateViewHolder uses it to turn that type
 * back into a layout. Holders for horizontal lists also get a first-item margin.
 */
package app.store.home

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.HorizontalListBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.SpannedItem
import app.model3.ListItem
import app.model3.ListItem2
import app.utils.UiHelper
import app.utils.createFirstItemMarginDecoration
import com.dorvoza.readawrite.R

open class StoreListAdapter(lifecycleOwner: Any?, lifecycle: LifecycleOwner?) : ItemRecyclerAdapter(lifecycleOwner, lifecycle) {

    // Maps the view type reported for a SpannedItem to the view type used to create its holder.
    private var spanSizes = mutableMapOf<Int, Int>()

    private fun rebuildSpanSizes() {
        spanSizes.clear()

        // If two spanned items share a span size, associate keeps the last one's layout id for
        // that key.
        spanSizes.putAll(items.filterIsInstance<SpannedItem>().associate { it.getSpanSize() to it.layoutId })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Types missing from the map, such as plain layout ids, pass through unchanged.
        return super.onCreateViewHolder(parent, spanSizes[viewType] ?: viewType)
    }

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        if (binding is HorizontalListBinding) {
            // The decoration is added when the holder is created rather than when it is bound, so
            // each nested list gets it once.
            binding.listRecyclerView.addItemDecoration(createFirstItemMarginDecoration(UiHelper.getResourceDimension(R.dimen.page_horizontal).toInt()))
        }
    }

    override fun setItems(items: List<ListItem2>, forceUpdate: Boolean) {
        super.setItems(items, forceUpdate)

        // This runs after super, so the map is built from the new items.
        rebuildSpanSizes()
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SpannedItem -> item.getSpanSize()
            is ListItem2 -> item.layoutId
            else -> super.getItemViewType(position)
        }
    }

}
