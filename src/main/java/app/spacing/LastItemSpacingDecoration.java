package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class will set a bottom spacing for the last item in the RecyclerView.
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * Constructor which sets the spacing for the item spacing decoration
     *
     * @param spacing Number of pixels for spacing on the item.
     */
    public LastItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the state's item count so the last position is count minus one.
        int count = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // With count 5, only position 4 gets the bottom offset; count 0 matches nothing.
        if (count > 0 && position == count - 1) {
            // Bottom offset only, so the last item is not flush against the list end.
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
