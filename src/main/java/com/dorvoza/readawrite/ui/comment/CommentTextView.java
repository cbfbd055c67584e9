/*
 * Text view that, after every layout pass, tells an optional listener whether its laid-out height
 * has reached 350dp.
 */
package com.dorvoza.readawrite.ui.comment;

import app.utils.UiHelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CommentTextView extends AppCompatTextView {

    private CommentTextView.OnMeasureChangeListener measureChangeListener;
    /**
     * Computed once in init from the display density; 350dp at density 2.0 gives 700px.
     */
    private int maxHeightInPx = 0;

    public interface OnMeasureChangeListener {
        void onMeasureChanged(boolean atLeastMax);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maxHeightInPx = (int) UiHelper.dpToPx(350, getContext());
    }

    public int getMaxHeightInPx() {
        return maxHeightInPx;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs on each layout, not only when the height changes, so the listener may receive the
        // same value repeatedly; without a listener the check is skipped.
        if (measureChangeListener != null) {
            int height = this.getHeight();
            // A height exactly equal to the limit counts as reaching it.
            boolean atLeastMax = height >= maxHeightInPx;
            measureChangeListener.onMeasureChanged(atLeastMax);
        }
    }

    public void setOnMeasureChangeListener(CommentTextView.OnMeasureChangeListener listener) {
        this.measureChangeListener = listener;
    }
}
