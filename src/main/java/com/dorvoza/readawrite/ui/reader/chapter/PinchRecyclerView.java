/*
 * Extends RecyclerView with pinch-to-zoom and panning across the scroll axis. A
 * ScaleGestureDetector updates a shared scaleFactor, clamped between 1 and maxScale, and pushes it
 * to a ZoomLayoutManager. Meanwhile, onTouchEvent adds drag deltas into offsetX and offsetY,
 * clamped to bounds that each scale step recomputes from the measured viewport. A touch that never
 * moves 6px is reported to touchHandler as an item selection, and while touchHandler forbids
 * swiping, the view consumes every touch.
 */
package com.dorvoza.readawrite.ui.reader.chapter;

import app.reader.chapter.ItemTouchCallback;
import app.reader.chapter.ZoomableView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PinchRecyclerView extends RecyclerView {
    private ScaleGestureDetector scaleDetector;
    /**
     * -1 means no active pointer; it is set on ACTION_DOWN and reset on ACTION_UP and
     * ACTION_CANCEL.
     */
    private int activePointerId = -1;
    private float lastTouchX;
    private float lastTouchY;
    private float viewportWidth;
    private float viewportHeight;
    private float scaleFactor = 1.0f;
    private float maxScale = 3.0f;
    /**
     * Lower pan bounds, never above 0; offsets are kept between these values and 0.
     */
    private float minOffsetX = 0f;
    private float minOffsetY = 0f;
    private float focusX = 0;
    private float focusY = 0;
    /**
     * When null, touches get default scrolling and zoom but no selection or clear callbacks.
     */
    public ItemTouchCallback touchHandler = null;
    private boolean isDragging = false;
    private float downX;
    private float downY;
    private float offsetX;
    private float offsetY;

    public PinchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout preview skips creating the detector.
        if (isInEditMode()) return;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            // Claiming every event while swiping is forbidden sends all touches to onTouchEvent,
            // which consumes them. An IllegalArgumentException from the default interception is
            // printed and treated as not intercepted.
            if (touchHandler != null && !touchHandler.canSwipe()) {
                return true;
            }

            return super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The viewport size is recorded from the incoming specs before layout, so onScale can
        // derive pan bounds from it.
        viewportWidth = MeasureSpec.getSize(widthSpec);
        viewportHeight = MeasureSpec.getSize(heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchHandler != null && !touchHandler.canSwipe()) {
            // While swiping is blocked, onClearView is called only on a finger lift while the
            // handler allows dragging; all events are still consumed.
            if (touchHandler.canDrag() && ev.getAction() == MotionEvent.ACTION_UP) {
                touchHandler.onClearView();
            }

            return true;
        }

        // Default scrolling runs first, then the scale detector and the pan and tap tracking below
        // all see the same event.
        super.onTouchEvent(ev);

        // Capture the pinch-zoom event
        final int action = ev.getAction();
        scaleDetector.onTouchEvent(ev);


        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isDragging = false;

                final float x = ev.getX();
                final float y = ev.getY();

                lastTouchX = x;
                lastTouchY = y;
                downX = x;
                downY = y;
                // Save the ID of this pointer.
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && touchHandler != null && isDragging == false) {
                    // For ACTION_UP the pointer-index bits are zero, so this reads pointer 0.
                    // Selection fires only under a LinearLayoutManager, with a child under the
                    // finger and no drag detected.
                    int newPointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    View view = findChildViewUnder(ev.getX(newPointerIndex), ev.getY(newPointerIndex));
                    if (this.getLayoutManager() instanceof LinearLayoutManager && view != null) {
                        ViewHolder viewHolder = this.getChildViewHolder(view);
                        if (viewHolder != null) {
                            touchHandler.onItemSelected(viewHolder);
                        }
                    }
                }

                isDragging = false;
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;

                // accumulate all scrolls
                offsetX += dx;
                offsetY += dy;

                // a distance of 6px or more from the down point on either axis counts as a drag
                if (Math.abs(x - downX) >= 6.0f || Math.abs(y - downY) >= 6.0f) {
                    isDragging = true;
                }

                // make it start again in the margin
                if (offsetX > 0f) {
                    offsetX = 0f;
                } else if (offsetX < minOffsetX) {
                    offsetX = minOffsetX;
                }
                // Example: with viewportHeight 800 at scale 2, minOffsetY is -800, so offsetY
                // stays within -800..0.
                if (offsetY > 0f) {
                    offsetY = 0f;
                } else if (offsetY < minOffsetY) {
                    offsetY = minOffsetY;
                }

                lastTouchX = x;
                lastTouchY = y;

                // Only the cross axis pans: a vertical list gets the X offset and a horizontal one
                // the Y offset, both truncated to int.
                if (getLayoutManager() instanceof ZoomLayoutManager) {
                    ZoomLayoutManager zoomLayoutManager = (ZoomLayoutManager) getLayoutManager();
                    if (zoomLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                        zoomLayoutManager.setXContentOffset((int) offsetX);
                    } else {
                        zoomLayoutManager.setYContentOffset((int) offsetY);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Resetting lastTouch to the remaining finger keeps the next move delta from
                    // jumping; only pointer indices 0 and 1 are considered.
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                    break;
                }
            }
        }

        // Every event that reaches this point is reported as consumed.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float previousScale = scaleFactor;
            // Multiplies by the per-event ratio, then clamps: 2.5 × 1.5 = 3.75 becomes 3.0, and
            // zooming out below 1 stays at 1.
            scaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            scaleFactor = Math.max(1.0f, Math.min(scaleFactor, maxScale));

            // Bounds follow the new scale; width 1000 at scale 2 gives minOffsetX -1000. Current
            // offsets are clamped to these only on the next move.
            minOffsetX = viewportWidth - viewportWidth * scaleFactor;
            minOffsetY = viewportHeight - viewportHeight * scaleFactor;

            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null && layoutManager instanceof ZoomLayoutManager) {
                // Shifts content by how far the gesture's starting focus point moves as the scale
                // changes. For example, focusX 300 going from 1.0 to 1.5 gives deltaX 150, which
                // is subtracted from the cross-axis offset while the main axis is scrolled by the
                // other delta.
                final float deltaX = focusX * (scaleFactor - previousScale);
                final float deltaY = focusY * (scaleFactor - previousScale);

                ZoomLayoutManager zoomLayoutManager = (ZoomLayoutManager) layoutManager;
                if (zoomLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    offsetX -= deltaX;
                    scrollBy(0, (int) deltaY);
                } else {
                    offsetY -= deltaY;
                    scrollBy((int) deltaX, 0);
                }

                zoomLayoutManager.setScaleFactor(scaleFactor);
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Focus is captured once at the start, so the whole gesture stays anchored to where it
            // began.
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            View child = findChildViewUnder(focusX, focusY);
            Log.d("PinchRv", "onScaleBegin: " + child);
            // Zoom starts only over a ZoomableView child; returning false makes the detector
            // ignore the rest of this gesture.
            return child instanceof ZoomableView;
        }
    }
}
