/*
 * Paging adapter that inflates each ListItem2's own layout through data binding and binds the item
 * together with a shared payload. Subclasses may supply their own view holder or hook each new
 * holder.
 */
package app.binding.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import app.model3.ListItem2

/**
 * [PagingDataAdapter] for [ListItem2]
 *
 * You can override [createViewHolder] to create a custom view holder.
 */
open class ItemListAdapter(
    private val payload: Any? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val diffCallback: ItemComparator = ItemComparator
) : PagingDataAdapter<ListItem2, BindingViewHolder>(diffCallback) {

    open fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {}

    open fun createViewHolder(
        dataBinding: ViewDataBinding
    ): BindingViewHolder {
        return BindingViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Placeholders are null while a page loads, so nothing is bound for them.
        getItem(position)?.let {
            holder.bind(it, payload)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's layoutId doubles as the view type, so onCreateViewHolder can inflate it
        // directly. Placeholders get 0.
        return getItem(position)?.layoutId ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        // The binding gets the adapter's lifecycle owner, so LiveData used in the layout updates
        // only while that owner is active.
        dataBinding.lifecycleOwner = lifecycleOwner
        return createViewHolder(dataBinding).also { viewHolder ->
            onViewHolderCreated(dataBinding, viewHolder)
        }
    }
}
