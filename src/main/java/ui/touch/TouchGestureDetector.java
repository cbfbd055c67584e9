/*
 * Turns raw MotionEvents into scroll, fling and scale callbacks on a GestureListener. onTouchEvent
 * feeds each event first to a platform ScaleGestureDetector, which reports pinch factors and focus
 * points. It then passes the event to handleTouch, which follows one active pointer, starts
 * scrolling once movement passes the touch slop, and measures release speed with a VelocityTracker
 * for flings. The pointer id and index, last position, drag flag and tracker carry state from one
 * event to the next.
 */
package ui.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureDetector {
	private final float minFlingVelocity;
	private final float touchSlop;

	private final ScaleGestureDetector scaleDetector;
	private GestureListener listener;

	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	private float lastX;
	private float lastY;
	private boolean dragging;

	private VelocityTracker velocityTracker;

	TouchGestureDetector(Context context, GestureListener listener) {
		final ViewConfiguration config = ViewConfiguration.get(context);
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		touchSlop = config.getScaledTouchSlop();
		this.listener = listener;
		ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
				float scaleFactor = scaleGestureDetector.getScaleFactor();
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;
				// Only non-negative factors reach the listener, yet returning true still marks the
				// event as consumed by the scale detector.
				if (scaleFactor >= 0) {
					TouchGestureDetector.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
				}
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
				// Returning true lets the detector go on to deliver onScale calls for this
				// gesture.
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
			}
		};
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	/**
	 * Falls back to the event's default pointer when the stored index is not valid for this event.
	 */
	private float getActiveX(MotionEvent ev) {
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	private float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	private boolean handleTouch(MotionEvent ev) {

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);

				// A fresh tracker is obtained on each down. The up and cancel branches recycle it.
				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}

				lastX = getActiveX(ev);
				lastY = getActiveY(ev);
				dragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				float x = getActiveX(ev);
				float y = getActiveY(ev);
				float dX = x - lastX;
				float dY = y - lastY;

				// Until dragging starts, lastX and lastY stay at the down point, so dX and dY are
				// the total distance moved. With a slop of 8, a move of (6, 6) gives about 8.49,
				// starts dragging, and that whole delta becomes the first scroll.
				if (!dragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					dragging = Math.sqrt(dX * dX + dY * dY) >= touchSlop;
				}

				if (dragging) {
					listener.onScroll(dX, dY);

					// The last position is only advanced while dragging, so later deltas are per
					// event.
					lastX = x;
					lastY = y;

					if (null != velocityTracker) {
						velocityTracker.addMovement(ev);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				activePointerId = MotionEvent.INVALID_POINTER_ID;

				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP:
				activePointerId = MotionEvent.INVALID_POINTER_ID;

				if (dragging) {
					if (null != velocityTracker) {
						lastX = getActiveX(ev);
						lastY = getActiveY(ev);

						velocityTracker.addMovement(ev);

						// A unit of 1000 gives pixels per second, matching the scaled minimum
						// fling velocity it is compared with.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity();
						final float vY = velocityTracker.getYVelocity();

						if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
							// The velocities are negated, so the listener receives the opposite
							// direction of the finger's motion.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:

				int pointerIndex = ev.getActionIndex();
				int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
		}

		// Recomputed after every event because pointer indexes shift as pointers go down or up.
		// With no active pointer, it looks up pointer id 0.
		activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);

		return true;
	}

	public boolean isDragging() {
		return dragging;
	}

	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	/**
	 * An IllegalArgumentException from either stage is swallowed, and the event is still reported
	 * as handled.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			scaleDetector.onTouchEvent(ev);

			return handleTouch(ev);
		} catch (IllegalArgumentException ignore) {
		}
		return true;
	}
}
