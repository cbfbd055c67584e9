package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class will handle the spacing for each item in the RecyclerView.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * Constructor which sets the spacing for the item spacing decoration
     *
     * @param spacing Number of pixels for spacing on each item.
     */
    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each side gets the full spacing, so two neighbours end up 2 × spacing apart; with
        // spacing 8 the gap between items is 16 pixels.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
