/*
 * View holder that puts a view model, payload and paging load state into its layout's binding
 * variables, applies them at once, and passes the view model to bindItem when it is a ListItem2.
 */
package app.binding.adapters

import androidx.databinding.ViewDataBinding
import androidx.paging.LoadState
import app.model3.ListItem2

class PagingViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {

    fun bindPaging(viewModel: Any, payload: Any?, loadState: LoadState) {
        // Data-binding variable ids of the item layouts
        binding.setVariable(135, viewModel)
        binding.setVariable(69, payload)
        binding.setVariable(85, payload)
        binding.setVariable(70, loadState)
        binding.executePendingBindings()

        if (viewModel is ListItem2) {
            bindItem(viewModel, payload)
        }
    }
}
