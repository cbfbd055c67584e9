/*
 * Image view whose height follows its width at a fixed width-to-height ratio. The ratio comes from
 * the view's styleable attribute and defaults to 1. onMeasure keeps the width from the incoming
 * spec and derives the height from it. setRatio changes the ratio and asks for a new layout.
 */
package com.dorvoza.readawrite.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.initializer.ResourceIds;

public class FixRatioImageView extends AppCompatImageView {
    private float ratio = 1.0f;

    public FixRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readRatioAttributes(context, attrs, 0);
    }

    private void readRatioAttributes(Context context, AttributeSet attrs, int styleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.FixRatioImageView, styleAttr, 0);
        // Index 0 is the first attribute in the FixRatioImageView styleable; the value is 1.0 when
        // the attribute is absent.
        this.ratio = array.getFloat(0, 1.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec size whatever the mode is. Width 300 and ratio 1.5 give height 200. A
        // ratio of 0 gives infinity, which the int cast turns into Integer.MAX_VALUE.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / this.ratio);
        this.setMeasuredDimension(width, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
        // requestLayout is needed because the new ratio changes the measured height, and a redraw
        // alone would keep the old size.
        requestLayout();
    }
}
