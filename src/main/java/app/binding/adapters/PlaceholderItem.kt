/*
 * A list item for a loading row. Any two placeholders match both the identity and the content
 * checks, so swapping one for another counts as no change.
 */
package app.binding.adapters

import app.model3.ListItem2
import com.dorvoza.readawrite.R

class PlaceholderItem : ListItem2 {

  override fun areContentsSame(item: ListItem2): Boolean = item is PlaceholderItem

  override val layoutRes: Int
    get() = R.layout.item_loading
  override fun areItemsTheSame(item: ListItem2): Boolean = item is PlaceholderItem
}
