/*
 * Shows at most one row, at position 0, for the current ItemState; the row exists only while
 * displaysLoadState accepts the state, which by default means loading or error. setLoadState
 * changes the state and sends the matching insert, remove or change notice. Binding, view creation
 * and view type all read the stored state.
 */
package paging

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import paging.ItemState.ItemStateError
import paging.ItemState.ItemStateLoaded
import paging.ItemState.NotLoading

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var loadState: ItemState = NotLoading(endOfPaginationReached = false)

    abstract fun onBindLoadState(holder: VH, loadState: ItemState)
    abstract fun onCreateLoadStateViewHolder(parent: ViewGroup, loadState: ItemState): VH

    open fun displaysLoadState(loadState: ItemState): Boolean {
        return loadState is ItemStateLoaded || loadState is ItemStateError
    }

    open fun getItemCountFor(loadState: ItemState): Int = 0

    /**
     * Visibility of the old state is read before the field is overwritten: NotLoading to
     * ItemStateLoaded inserts row 0, ItemStateLoaded to ItemStateError changes it, and an equal
     * state is ignored.
     */
    fun setLoadState(loadState: ItemState) {
        if (this.loadState != loadState) {
            val previousState = displaysLoadState(this.loadState)
            val newState = displaysLoadState(loadState)
            if (previousState && !newState) {
                notifyItemRemoved(0)
            } else if (newState && !previousState) {
                notifyItemInserted(0)
            } else if (previousState && newState) {
                notifyItemChanged(0)
            }

            this.loadState = loadState
        }
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindLoadState(holder, loadState)
    }

    final override fun getItemCount() = if (displaysLoadState(loadState)) 1 else 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateLoadStateViewHolder(parent, loadState)
    }

    final override fun getItemViewType(position: Int): Int {
        return getItemCountFor(loadState)
    }
}
