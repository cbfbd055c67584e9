package app.binding.adapters

import com.dorvoza.readawrite.R
import app.model3.ListItem2

/**
 * The load-state footer row of a paged list; the row's layout reads the load state bound beside it.
 */
class LoadStatePagingItemViewModel : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_load_state_item

    override fun areItemsTheSame(item: ListItem2): Boolean = item is LoadStatePagingItemViewModel

    override fun areContentsSame(item: ListItem2): Boolean = item is LoadStatePagingItemViewModel
}
