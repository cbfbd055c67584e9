/*
 * ItemTouchHelper callback that forwards drags to an ItemActionListener. Every holder may be
 * dragged up or down and swiped left or right, but long-press drag is off, so drags start only
 * through ItemTouchHelper.startDrag. A swipe does nothing here. onMove passes adapter positions to
 * the listener, and its result tells the helper whether the move happened.
 */
package managecategory;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSwipeCallback extends ItemTouchHelper.Callback {
    private ItemActionListener listener;

    private boolean swipeEnabled = true;

    // When false, items may only be moved over items of the same view type.
    private boolean allowCrossTypeMove;

    public ItemSwipeCallback(ItemActionListener listener, boolean allowCrossTypeMove) {
        this.listener = listener;
        this.allowCrossTypeMove = allowCrossTypeMove;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        if (viewHolder == null) {
            return;
        }

        // Only drag selections notify the listener. Swipe selections and the null holder sent when
        // an interaction ends are ignored; the end is reported through clearView instead.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            this.listener.onItemSelected(viewHolder.itemView);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With cross-type moves off, dragging a type-0 holder over a type-1 holder returns false
        // without calling the listener.
        if (!this.allowCrossTypeMove && source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        return this.listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after every drag or swipe ends, so onItemCleared also fires for swipes that never
        // triggered onItemSelected.
        this.listener.onItemCleared(viewHolder.itemView);
    }

    /**
     * isItemViewSwipeEnabled reads this flag on each check, so a change applies to the next swipe.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
