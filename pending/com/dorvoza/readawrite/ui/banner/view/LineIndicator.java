/*
 * Draws a horizontal, centred row of small views, one per ViewPager page, and marks the child at
 * currentPosition as selected. setViewPager casts the pager's adapter to PageCountAdapter. Each
 * change of adapter or position (setViewPager, setCurrentItem, release) runs rebuildViews, which
 * drops and recreates all children. onPageSelected instead updates the existing children in place.
 * Sizes and resources come from XML attributes with fallbacks. When a selected-animator resource
 * is given, one copy of it plays forward on the newly selected child and a second copy plays in
 * reverse on the child being left.
 */
package com.dorvoza.readawrite.ui.banner.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import animation.AnimatorLoader;
import animation.IndicatorAnimator;

import com.dorvoza.readawrite.R;

import app.viewpager.ViewPagerController;

import banner.PageCountAdapter;

public class LineIndicator extends LinearLayout implements ViewPagerController
{
    /**
     * Index of the selected page, also used as a child index, so it matches a child only while it
     * is below the page count.
     */
    private int currentPosition = 0;
    private PageCountAdapter adapter;
    private int indicatorWidth;
    private int indicatorHeight;
    private int dividerMargin;

    /**
     * -1 means no animator; init loads animators only when this is positive.
     */
    private int selectedAnimatorResId = -1;
    /**
     * Background resource applied through setBackgroundResource when no Drawable is set; also the
     * default when the XML attribute is absent.
     */
    private int unselectedDrawableResId = 2131232724;

    private Drawable unselectedDrawable = null;
    private Drawable selectedDrawable = null;

    /**
     * Both are loaded from the same resource: inAnimator runs forward, while outAnimator uses
     * ReverseInterpolator, so leaving a page plays the selection animation backwards.
     */
    private IndicatorAnimator inAnimator = null;
    private IndicatorAnimator outAnimator = null;

    public LineIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void readAttributes(Context context,@Nullable AttributeSet attributeSet){
        TypedArray array;
        if(attributeSet != null){
            array = context.obtainStyledAttributes(attributeSet, R.styleable.LineIndicator);
            // Indices 0 to 4 are positions within R.styleable.LineIndicator; -1 marks an absent
            // dimension so that the fallback below can replace it.
            indicatorWidth = array.getDimensionPixelSize(4, -1);
            indicatorHeight = array.getDimensionPixelSize(2, -1);
            dividerMargin = array.getDimensionPixelSize(3, -1);
            selectedAnimatorResId = array.getResourceId(0, -1);
            unselectedDrawableResId = array.getResourceId(1, 2131232724);
            array.recycle();
        }

        // Only the -1 left by a missing attribute is replaced by 5dp; at density 3.0 that gives
        // 15px.
        indicatorWidth = indicatorWidth == -1 ? dpToPx(5) : indicatorWidth;
        indicatorHeight = indicatorHeight == -1 ? dpToPx(5) : indicatorHeight;
        dividerMargin = dividerMargin == -1 ? dpToPx(5) : dividerMargin;
    }

    private void init(Context context,@Nullable AttributeSet attributeSet){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attributeSet);

        // Runs after readAttributes because the resource id is read there.
        if(selectedAnimatorResId > 0){
            inAnimator = (IndicatorAnimator) AnimatorLoader.load(context, selectedAnimatorResId);
            inAnimator.setInterpolator(new LinearInterpolator());

            outAnimator = (IndicatorAnimator) AnimatorLoader.load(context, selectedAnimatorResId);
            outAnimator.setInterpolator(new ReverseInterpolator());
        }
    }

    /**
     * Removes and recreates every child, so any background changes made earlier by onPageSelected
     * are discarded.
     */
    private void rebuildViews(){
        removeAllViews();
        if(adapter == null) return;
        final int count = adapter.getPageCount();
        // With 0 or 1 page no indicator is shown and the layout stays empty.
        if(count < 2)
            return;

        for (int i = 0; i < count; i++){
            View unselectedView = new View(getContext());
            if (i == currentPosition && selectedDrawable != null) {
                unselectedView.setBackground(selectedDrawable);
            } else if (unselectedDrawable != null) {
                unselectedView.setBackground(unselectedDrawable);
            } else {
                unselectedView.setBackgroundResource(unselectedDrawableResId);
            }

            // addView with a width and height creates LinearLayout params, so the cast below
            // holds; a margin on each side leaves 2 x dividerMargin between neighbours.
            addView(unselectedView, indicatorWidth, indicatorHeight);
            LayoutParams params = (LayoutParams) unselectedView.getLayoutParams();
            params.leftMargin = params.rightMargin = dividerMargin;
            unselectedView.setLayoutParams(params);

            if(inAnimator != null){
                inAnimator.setTarget(unselectedView);
                inAnimator.start();
            }
        }

        // The shared animator ends up targeted at the selected child; getChildAt returns null if
        // currentPosition is not below the count.
        if(inAnimator != null){
            inAnimator.setTarget(getChildAt(currentPosition));
            inAnimator.start();
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Throws ClassCastException if the pager's adapter does not implement PageCountAdapter; a
        // null adapter leaves the row empty.
        adapter = (PageCountAdapter) viewPager.getAdapter();
        rebuildViews();
    }

    @Override
    public void setCurrentItem(int itemPosition) {
        currentPosition = itemPosition;
        rebuildViews();
    }

    @Override
    public void release() {
        currentPosition = 0;
        rebuildViews();
    }

    @Override
    public void onPageSelected(int position) {
        // Returns early when the old position has no child, for example before setViewPager or
        // with fewer than two pages, and currentPosition then stays unchanged.
        if(getChildAt(currentPosition) == null) return;

        if(outAnimator != null){
            outAnimator.setTarget(getChildAt(currentPosition));
            outAnimator.start();
        }

        if(getChildAt(currentPosition) != null && unselectedDrawable != null){getChildAt(currentPosition).setBackground(unselectedDrawable);}

        if(inAnimator != null){
            inAnimator.setTarget(getChildAt(position));
            inAnimator.start();
        }

        if(getChildAt(position) != null && selectedDrawable != null){getChildAt(position).setBackground(selectedDrawable);}

        // Stored last so that the reads above still refer to the page being left.
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.625 is 13.125, and adding 0.5 before
     * truncating gives 13.
     */
    public int dpToPx(float dp) {
        Resources r = getResources();
        float px = dp * (r.getDisplayMetrics().density);

        return (int) (px + 0.5f);
    }

    /**
     * Maps animation progress t to |1 - t|, so 0.25 becomes 0.75 and the animation plays from its
     * end to its start.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value){
            return Math.abs(1.0f - value);
        }
    }
}
