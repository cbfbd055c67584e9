/*
 * A RecyclerView holder that puts an item into a data-binding layout and tracks which ListItem2 it
 * currently shows. When the holder is rebound, the selected flag moves from the old item to the
 * new one.
 */
package app.binding.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model3.ListItem2
import com.dorvoza.readawrite.BR

open class BindingViewHolder(val binding: ViewDataBinding) :
  RecyclerView.ViewHolder(binding.root) {

  private var currentItem: Any? = null

  open fun bindItem(viewModel: ListItem2, extraData: Any?) {}

  fun bind(viewModel: Any, extraData: Any?) {
    binding.setVariable(BR.item, viewModel)
    // The same extraData object is bound to both the callback and the clickHandler variables.
    binding.setVariable(BR.callback, extraData)
    binding.setVariable(BR.clickHandler, extraData)
    // Applies the bindings now rather than on a later frame, so the views show this item before
    // selection and bindItem run.
    binding.executePendingBindings()

    // Mark previous item as not selected
    (currentItem as? ListItem2)?.setSelected(false)

    // Set current item and mark as selected
    currentItem = viewModel
    if (viewModel is ListItem2) {
      viewModel.setSelected(true)
      bindItem(viewModel, extraData)
    }
  }
}
