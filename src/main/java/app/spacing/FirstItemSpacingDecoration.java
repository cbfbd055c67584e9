package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Purpose: This class will handle the spacing on the first item of the RecyclerView.
 */
public class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * Constructor which sets the spacing for the item spacing decoration
     *
     * @param spacing Number of pixels for spacing on the item.
     */
    public FirstItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the state's item count; zero items means no item gets the top offset.
        int count = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // Only the adapter position 0 gets top spacing; every other item is reset to no offset.
        if (count > 0 && position == 0) {
            // Top offset only, in pixels. For example, spacing 16 adds 16 pixels above the first
            // item.
            outRect.set(0, spacing, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
