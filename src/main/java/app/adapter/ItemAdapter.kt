/*
 * Inflates one data-bound row layout per view holder, binds each list item into it, and reports
 * taps through an optional callback as the row's adapter position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.BindingViewHolder
import app.listitem.BaseListItem

/**
 * Rows of a popup list: every item is bound as the item of the same row layout, and a tap reports
 * the row's position.
 */
class ItemAdapter(
    @LayoutRes private val itemLayoutRes: Int,
    private val items: List<BaseListItem>
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), itemLayoutRes, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], null)
        // The position is read when the tap happens, not captured at bind, so it stays right after
        // rows move; NO_POSITION drops the tap.
        holder.itemView.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) onItemClickListener?.invoke(clicked)
        }
    }

    override fun getItemCount(): Int = items.size
}
