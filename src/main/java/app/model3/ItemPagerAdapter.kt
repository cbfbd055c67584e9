/*
 * Feeds Item objects to a ViewPager2 as fragments, taking each page's fragment and id from its
 * Item. setItems fills an empty adapter with one full refresh and diffs every later list;
 * containsItem also resolves the fixed negative ids.
 */
package app.model3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.adapters.ItemDiffCallback2

open class ItemPagerAdapter(fragment: Fragment, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragment.childFragmentManager, lifecycle) {

    protected val itemList = mutableListOf<Item>()
    private fun containsId(list: List<Item>, id: Long) =
        -1 != list.indexOfFirst { item -> item.getItemId(0) == id }

    override fun createFragment(position: Int) = itemList[position].createFragment()

    /**
     * The same list object as itemList, so it reflects every later setItems call.
     */
    val items: List<Item> = itemList

    override fun getItemCount() = itemList.size

    fun setItems(items: List<Item>) {
        when {
            itemList.isEmpty() -> {
                if (items.isEmpty()) return
                itemList.addAll(items)
                notifyDataSetChanged()
            }
            else -> itemList.apply {
                // The diff is computed against the old contents before clear and addAll replace
                // them, then dispatched so only the changed pages update.
                DiffUtil.calculateDiff(ItemDiffCallback2(itemList, items)).apply {
                    clear()
                    addAll(items)
                }.dispatchUpdatesTo(this@ItemPagerAdapter)
            }
        }
    }

    /**
     * Ids -1 and -2, such as TapToRetryItem's -2, are found by scanning items for getItemId(0);
     * any other id goes to the base check, which in FragmentStateAdapter treats ids as positions.
     */
    override fun containsItem(itemId: Long): Boolean {
        return when (itemId) {
            in Item.CONSTANTS.ids -> {
                containsId(itemList, itemId)
            }
            else -> super.containsItem(itemId)
        }
    }

    override fun getItemId(position: Int): Long {
        return itemList[position].getItemId(position)
    }

}
