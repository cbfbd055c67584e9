/*
 * Gives DiffUtil two list snapshots to compare. It decides item identity with the old item's
 * canUpdateFrom and equal contents with the old item's isSameItem.
 */
package app.binding.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model3.Item

/**
 * DiffUtil.Callback for Item lists.
 *
 * Uses Item.canUpdateFrom() and Item.isSameItem() methods.
 */
class ItemDiffCallback2(
  private val oldItems: List<Item>,
  private val newItems: List<Item>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldItems.size

  override fun getNewListSize(): Int = newItems.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItems[oldItemPosition]
    val newItem = newItems[newItemPosition]
    return oldItem.canUpdateFrom(newItem)
  }

  /**
   * DiffUtil only asks this for pairs that areItemsTheSame already matched.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItems[oldItemPosition]
    val newItem = newItems[newItemPosition]
    return oldItem.isSameItem(newItem)
  }
}
