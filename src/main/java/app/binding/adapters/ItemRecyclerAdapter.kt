/*
 * Plain RecyclerView adapter that holds its ListItem2 rows in a mutable list. Each row's layoutId
 * serves as its view type, and its layout is inflated through data binding and bound with the
 * shared payload. New lists go through setItems, which either replaces the list wholesale or diffs
 * it against the old one.
 */
package app.binding.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model3.ListItem2

open class ItemRecyclerAdapter @JvmOverloads constructor(
    val payload: Any? = null,
    private val lifecycleOwner: LifecycleOwner? = null
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Backing list read by every bind and count call. It should change only together with a notify
     * call or a diff dispatch, or RecyclerView sees stale positions.
     */
    @JvmField val items: MutableList<ListItem2> = mutableListOf()

    open fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {}

    open fun createViewHolder(dataBinding: ViewDataBinding): BindingViewHolder {
        return BindingViewHolder(dataBinding)
    }

    fun submitItems(items: List<ListItem2>) {
        setItems(items)
    }

    /** Empties the list, so the next items are shown afresh rather than diffed. */
    fun reset() {
        items.clear()
        notifyDataSetChanged()
    }

    @JvmOverloads
    open fun setItems(items: List<ListItem2>, forceUpdate: Boolean = false) {
        // A forced update or a first fill skips diffing and redraws everything. For example,
        // holding [A, B] and calling setItems([B, C]) runs a diff, which removes A and inserts C,
        // given that only B matches by areItemsTheSame.
        when {
            forceUpdate -> {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
            this.items.isEmpty() -> {
                this.items.addAll(items)
                notifyDataSetChanged()
            }
            else -> {
                // The diff is computed before the list is cleared because the callback gets this
                // same list object as its old items.
                val diffCallback = calculateDiff2(this.items, items)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                this.items.clear()
                this.items.addAll(items)
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    fun calculateDiff2(
        oldItems: MutableList<ListItem2>,
        newItems: List<ListItem2>
    ): ItemDiffCallback {
        return ItemDiffCallback(oldItems, newItems)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], payload)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        dataBinding.lifecycleOwner = lifecycleOwner
        return createViewHolder(dataBinding).also { viewHolder ->
            onViewHolderCreated(dataBinding, viewHolder)
        }
    }

    fun getItem(position: Int): ListItem2? {
        if (position > items.lastIndex) {
            // just ignore invalid position
            return null
        }

        return items[position]
    }

    fun getItems(): List<ListItem2> {
        // Returns a copy, so callers can't change the adapter's list. getItemList hands subclasses
        // the live list instead.
        return mutableListOf<ListItem2>().apply {
            addAll(items)
        }
    }

    protected fun getItemList(): List<ListItem2> {
        return items
    }
}
