/*
 * A text row model whose text sits in an ObservableField so it can change after binding. It uses a
 * fixed text layout.
 */
package app.binding.adapters

import androidx.databinding.ObservableField
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class TextItem(text: String, val color: Int, val subtitle: String? = null) : ListItem2 {
  val text = ObservableField<String>(text)

  override fun areContentsSame(item: ListItem2): Boolean {
    return item is TextItem && item.text == text && item.color == color
  }

  override val layoutRes: Int
    get() = R.layout.recyclerview_item_text

  /**
   * Identity is by type alone, so every TextItem counts as the same item as any other TextItem.
   */
  override fun areItemsTheSame(item: ListItem2): Boolean = item is TextItem
}
