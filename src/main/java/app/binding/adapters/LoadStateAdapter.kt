/*
 * Shows a paging footer or header row for the current LoadState. A single item model supplies the
 * layout and is bound to every holder along with the optional payload. Rows are inflated with data
 * binding and given the lifecycle owner. Subclasses can swap in a different holder or react after
 * creation.
 */
package app.binding.adapters

import androidx.paging.LoadState
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.model3.ListItem2

class LoadStateAdapter(
    private val payload: Any? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val loadStatePagingItemViewModel: ListItem2 = LoadStatePagingItemViewModel()
) : androidx.paging.LoadStateAdapter<PagingViewHolder>() {
    override fun onBindViewHolder(holder: PagingViewHolder, loadState: LoadState) {
        // The same item model is bound for every state; only the passed LoadState changes what the
        // row shows.
        holder.bindPaging(loadStatePagingItemViewModel, payload, loadState)
    }

    open fun createViewHolder(dataBinding: ViewDataBinding) = PagingViewHolder(dataBinding)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PagingViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            loadStatePagingItemViewModel.layoutId,
            parent,
            false
        )
        // Gives LiveData expressions in the layout a lifecycle to observe.
        binding.lifecycleOwner = lifecycleOwner
        val viewHolder = createViewHolder(binding)

        // Runs after the holder exists, so overrides can reach both the binding and the holder.
        onViewHolderCreated(binding, viewHolder)

        return viewHolder
    }

    open fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: PagingViewHolder) {
        // do nothing
    }
}
