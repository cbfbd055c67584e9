/*
 * ViewGroup that places children left to right in lines and starts a new line when the next child,
 * margins included, would pass the width inside the horizontal padding. onMeasure measures each
 * child and sums the line heights to get its own size, stopping once maxLine lines have wrapped.
 * onLayout rebuilds the lines, lineHeights and lineOffsets lists on every pass. It shifts each
 * line by the horizontal gravity, shifts the whole block by the vertical gravity, and places each
 * child in its line by the child's own vertical gravity. An optional SpacingSource can end layout
 * early and is reset when the lines fit. An optional DrawCallback is called after every child draw
 * pass.
 */
package com.dorvoza.readawrite.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.initializer.ResourceIds;

import app.spacing.DrawCallback;
import app.spacing.SpacingSource;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class FlowLayout extends ViewGroup {
    /**
     * Per-child params. gravity stays -1 unless the FlowLayoutViewParams attribute sets it, and
     * onLayout uses it only to place the child vertically inside its line.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public int gravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.FlowLayoutViewParams);
            // The finally block recycles the TypedArray even if reading the attribute throws.
            try {
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    /**
     * Returns a constant true, so START is chosen every time this is consulted. START masked with
     * HORIZONTAL_GRAVITY_MASK equals LEFT, so onLayout left-aligns lines by default.
     */
    private static boolean isRtl() {
        return true;
    }

    private int gravity = Gravity.TOP | (isRtl() ? Gravity.START : Gravity.LEFT);
    /**
     * The three lists run in parallel, with one entry per line, and are rebuilt on each onLayout.
     * getNumLine and getSevenLineFirstHeight therefore report the most recent layout.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();
    private final List<Integer> lineOffsets = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.FlowLayoutView, defStyle, 0);
        try {
            // Only positive values are applied, so a missing attribute or 0 keeps the default TOP
            // plus START.
            int gravity = a.getInt(0, -1);
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    private List<View> addedViews = new ArrayList<>();
    private DrawCallback drawListener = null;
    SpacingSource shortcutListener = null;
    /**
     * Read only by onMeasure, where it limits the measured height; onLayout still places every
     * child.
     */
    private int maxLine = Integer.MAX_VALUE;

    /**
     * Inserts the views at indices 0, 1, 2 and so on, so they end up in front of the existing
     * children in list order. With three children and views a and b, the order becomes a, b, then
     * the old three, and currentViewCount is 3.
     */
    private void addViewsNow(List<View> pViews) {
        currentViewCount = getChildCount();
        insertIndex = 0;
        for (View view : pViews) {
            addView(view, insertIndex);
            addedViews.add(view);
            insertIndex++;
        }
    }

    /**
     * A Handler made with no argument binds to the looper of the thread that constructs this view,
     * so the posted work runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * The 1 ms post defers the insertion to a later turn of the message loop instead of running it
     * during the caller. The list is used as it stands when the Runnable runs.
     */
    public void addViewsDelayed(final List<View> views) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addViewsNow(views);
            }
        }, 1);
    }

    public void setDrawListener(DrawCallback drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Requiring this class's LayoutParams keeps the casts in onMeasure and onLayout valid.
        // Other params go through generateLayoutParams first.
        return super.checkLayoutParams(p) && (p instanceof LayoutParams);
    }

    public void removeAddedViews() {
        for (View view : addedViews) {
            removeView(view);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Called after the children have been drawn, on every draw pass, until clearDrawListener
        // runs.
        if (this.drawListener != null) {
            this.drawListener.onDrawn();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Both dimensions are MATCH_PARENT. In onLayout a MATCH_PARENT height makes a child be
        // measured again to fill its line.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Returns the child count taken just before the most recent addViewsNow, or 0 before any call.
     */
    public int getCurrentViewCount() {
        return currentViewCount;
    }

    public int getGravity() {
        return gravity;
    }

    public int getNumLine() {
        return lines.size();
    }

    /**
     * Adds the height of the first child in each of the first seven lines, then the bottom
     * padding. It needs at least seven laid-out lines, each with a child, or the list lookups
     * throw. Heights come from the last layout and leave out margins.
     */
    public int getSevenLineFirstHeight() {
        int total = 0;
        for (int i = 0; i < 7; i++) {
            total += lines.get(i).get(0).getHeight();
        }
        return total + getPaddingBottom();
    }

    public void clearDrawListener() {
        this.drawListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineOffsets.clear();

        // Only width leaves out padding; height is the full view height and is used for the
        // vertical gravity offset.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();
        int lineHeight = 0;
        int lineWidth = 0;

        int yPos = getPaddingTop();

        List<View> currentLine = new ArrayList<>();

        float horizontalOffsetFactor;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                horizontalOffsetFactor = .5f;
                break;
            case Gravity.RIGHT:
                horizontalOffsetFactor = 1f;
                break;
            case Gravity.LEFT:
            default:
                horizontalOffsetFactor = 0f;
        }

        for (int index = 0; index < getChildCount(); index++) {
            final int count = getChildCount();
            final View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                childWidth += lp.leftMargin + lp.rightMargin;
                childHeight += lp.topMargin + lp.bottomMargin;
                // The wrap test uses the width inside the horizontal padding. A child wider than the
                // view on an empty line first closes an empty line.
                if (lineWidth + childWidth > width) {
                    lineHeights.add(lineHeight);
                    lines.add(currentLine);
                    // The offset comes from the width of the line being closed, before the child
                    // that caused the wrap is added.
                    lineOffsets.add(getPaddingLeft() + (int) ((width - lineWidth) * horizontalOffsetFactor));

                    yPos += lineHeight;

                    lineHeight = 0;
                    lineWidth = 0;
                    currentLine = new ArrayList<>();
                }
                // The child that caused the wrap becomes the first member of the new line.
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                currentLine.add(child);

                // Stop laying out once the listener's line limit is exceeded
                if (shortcutListener != null && lines.size() + 1 > shortcutListener.count() && shortcutListener.isReady()) {
                    // This return leaves the lists partly filled and skips positioning, so no
                    // child gets a new layout on this pass and reset is not called. With count() 2
                    // and two closed lines, 3 > 2 stops here once isReady is true.
                    return;
                }
            }
        }

        // Closes the last line. There is always at least one line, even with no visible children,
        // and then it is empty with height 0.
        lineHeights.add(lineHeight);
        lines.add(currentLine);
        lineOffsets.add(getPaddingLeft() + (int) ((width - lineWidth) * horizontalOffsetFactor));
        yPos += lineHeight;

        // yPos is the top padding plus all line heights. With height 500, yPos 300 and no bottom
        // padding, BOTTOM shifts by 200 and CENTER_VERTICAL by 100.
        int verticalChildGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int verticalOffset = 0;
        // Any other vertical gravity, including TOP, keeps the offset at 0. If the lines are
        // taller than the view, the offset is negative and shifts them up.
        switch (verticalChildGravity) {
            case Gravity.BOTTOM:
                verticalOffset = height - yPos - getPaddingBottom();
                break;
            case Gravity.CENTER_VERTICAL:
                verticalOffset = (height - yPos - getPaddingBottom()) / 2;
                break;
        }

        final int numLines = lines.size();
        int left, top;
        // Placement starts again from the top padding. yPos was needed only for the offset.
        top = getPaddingTop();

        for (int i = 0; i < numLines; i++) {
            lineHeight = lineHeights.get(i);
            currentLine = lines.get(i);
            left = lineOffsets.get(i);
            final int numChildren = currentLine.size();

            for (int j = 0; j < numChildren; j++) {
                final View child = currentLine.get(j);

                if (child.getVisibility() != View.GONE) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // A MATCH_PARENT height is measured again to the line height minus vertical
                    // margins; with line height 60 and margins 5 and 5 the child becomes 50 tall.
                    // Width is exact for MATCH_PARENT, where it is the inner width minus margins,
                    // and for fixed sizes. For WRAP_CONTENT it is at most the inner width.
                    if (lp.height == LayoutParams.MATCH_PARENT) {
                        int w = MeasureSpec.EXACTLY;
                        int value = lp.width;
                        if (value == LayoutParams.MATCH_PARENT) {
                            value = width - lp.leftMargin - lp.rightMargin;
                        } else if (value < 0) {
                            w = MeasureSpec.AT_MOST;
                            value = width;
                        }

                        child.measure(
                                MeasureSpec.makeMeasureSpec(value, w),
                                MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                    }
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    int childTop = top;
                    // isVertical is false for the default -1, so unset children stay at the line
                    // top. The switch matches the whole value, so a combination such as BOTTOM
                    // with LEFT matches no case and also stays at the top.
                    if (Gravity.isVertical(lp.gravity)) {
                        switch (lp.gravity) {
                            case Gravity.TOP:
                                childTop = top;
                                break;
                            case Gravity.CENTER_VERTICAL:
                            case Gravity.CENTER:
                                // With line height 60, child height 40 and no margins, the child
                                // moves down by 10.
                                childTop += (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                                break;
                            case Gravity.BOTTOM:
                                childTop += lineHeight - childHeight - lp.topMargin - lp.bottomMargin;
                                break;
                        }
                    }

                    child.layout(lp.leftMargin + left, childTop + lp.topMargin + verticalOffset, left + childWidth + lp.leftMargin, childTop + childHeight + lp.topMargin + verticalOffset);
                    // Advances by the full width with margins, the same amount the wrap test
                    // counted.
                    left += childWidth + lp.leftMargin + lp.rightMargin;
                }
            }
            top += lineHeight;
        }

        // Resets the listener when the lines fit inside its count; with count() 3 and two lines, 3
        // <= 3 triggers the reset.
        if (shortcutListener != null && lines.size() + 1 <= shortcutListener.count()) {
            shortcutListener.reset();
        }
    }

    private int currentViewCount = 0;
    private int insertIndex = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is always replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int currentWidth = 0;
        int currentHeight = 0;
        int line = 0;

        boolean newLine;
        boolean atRight;
        boolean atBottom;

        int myPaddings = getPaddingLeft() + getPaddingRight();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - myPaddings;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int count = getChildCount();

        for (int j = 0; j < count; j++) {
            final View child = getChildAt(j);

            newLine = false;
            // atRight and atBottom are both true only for the last child, which closes the final
            // line into the totals.
            atRight = (j == (count - 1));
            atBottom = false;

            if (j == count - 1) {
                atBottom = true;
            }

            // A GONE child takes no space. If it is the last child, it still closes the pending
            // line.
            if (child.getVisibility() == View.GONE) {
                if (atRight) {
                    width = Math.max(width, currentWidth);
                    height += currentHeight;
                }
                continue;
            }

            // The explicit measure below replaces this result before any size is read.
            measureChildWithMargins(child, widthMeasureSpec, currentWidth, heightMeasureSpec, height);

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childWidthMode;
            int childWidthSize;
            int childHeightMode;
            int childHeightSize;

            // WRAP_CONTENT widths get AT_MOST the inner width. FILL_PARENT gets exactly the inner
            // width minus margins, and a fixed width gets exactly itself.
            childWidthMode = MeasureSpec.AT_MOST;
            childWidthSize = widthSize;

            if (lp.width == ViewGroup.LayoutParams.FILL_PARENT) {
                childWidthSize = widthSize - lp.leftMargin - lp.rightMargin;
                childWidthMode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childWidthSize = lp.width;
                childWidthMode = MeasureSpec.EXACTLY;
            }

            // WRAP_CONTENT and MATCH_PARENT heights get UNSPECIFIED when this view's height is
            // unspecified, and otherwise AT_MOST the full height spec.
            if (lp.height < 0) {
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    childHeightMode = MeasureSpec.UNSPECIFIED;
                    childHeightSize = 0;
                } else {
                    childHeightMode = MeasureSpec.AT_MOST;
                    childHeightSize = heightSize;
                }
            } else {
                childHeightMode = MeasureSpec.EXACTLY;
                childHeightSize = lp.height;
            }

            child.measure(
                    MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                    MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));

            int childSpaceWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childSpaceHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int nextWidth = currentWidth + childSpaceWidth;
            // Same wrap rule as onLayout. With inner width 300, a line already 250 wide and a
            // child needing 80, 330 > 300 starts a new line holding only that child.
            if (nextWidth > widthSize) {
                newLine = true;
                width = Math.max(width, currentWidth);
                height += currentHeight;

                currentWidth = childSpaceWidth;
                currentHeight = childSpaceHeight;

                line++;
                // With maxLine 2, the second wrap stops the loop after two line heights have been
                // added, and the child that would start line three is not counted.
                if (line >= maxLine) break;
            } else {
                currentWidth = nextWidth;
                currentHeight = Math.max(currentHeight, childSpaceHeight);
            }

            if (newLine) {
                newLine = false;
                currentWidth = childSpaceWidth;
                currentHeight = childSpaceHeight;
            }

            if (atRight || atBottom) {
                width = Math.max(width, currentWidth);
                height += currentHeight;
            }
        }

        // Height already began with the vertical padding, so only the horizontal padding is added
        // here.
        width += getPaddingLeft() + getPaddingRight();

        // An EXACTLY width becomes the spec size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // An EXACTLY height uses the full spec size. With AT_MOST neither dimension is clamped, so
        // the result can be larger than the spec.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @TargetApi(14)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= (isRtl() ? Gravity.START : Gravity.LEFT);
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * No layout is requested here, so the limit takes effect at the next measure pass.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * The listener is read on each onLayout, both for the early stop and for the reset.
     */
    public void setShortcutFlowLayoutListener(SpacingSource shortcutListener) {
        this.shortcutListener = shortcutListener;
    }
}
