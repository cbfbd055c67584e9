/*
 * Turns raw touch events on a view into taps, vertical drags that move the view with the finger,
 * and flings reported as swipes. Each event first goes to a gesture detector whose listener
 * reports flings. When tracking is enabled, the listener then records the down point, decides on
 * the first move past the slop whether the gesture is vertical or horizontal, and on release picks
 * tap, drag up, drag down or cancel. The shared dragDecided flag gates the vertical swipe
 * callbacks. Subclasses supply the tap and drag callbacks and may override the swipe ones.
 */
package app.cover2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import app.utils.UiHelper
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

abstract class SwipeTouchListener(private val context: Context, private val enabled: Boolean) : View.OnTouchListener {
    private var downRawY: Int? = null
    private var downRawX: Int? = null
    private var yOffset = 0f
    /**
     * Null until the first move past the slop in a gesture; true means a vertical drag and false a
     * horizontal one. Cleared on down and on up.
     */
    private var dragDecided: Boolean? = null
    /**
     * Gap between the view's y and the finger's raw y at down, so the view can follow the finger
     * without jumping.
     */
    private var touchOffset: Float? = null

    /**
     * Screen height read at construction; a release counts as a drag up or down only beyond 20
     * percent of it.
     */
    private var referenceHeight: Float? = UiHelper.getScreenHeightPx(context).toFloat()

    /**
     * A fling needs more than 100 px of travel and a velocity above 100 px per second on its
     * dominant axis.
     */
    private val minDistance = 100

    private val minVelocity = 100
    /**
     * Movement beyond 70 raw pixels on an axis decides the drag direction.
     */
    private val touchSlop = 70

    private var gestureDetector: GestureDetectorCompat? = null

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The detector is created on the first touch and bound to that touch's view, so later
        // flings are reported for that view.
        if (gestureDetector == null) {
            gestureDetector = GestureDetectorCompat(context, SwipeGestureListener(v))
        }
        // Every event reaches the detector even when tracking is disabled, so flings are still
        // reported.
        gestureDetector?.onTouchEvent(event)

        if (enabled) {
            v?.performClick()
            when (event.action) {
                ACTION_DOWN -> {
                    touchOffset = v?.y?.minus(event.rawY)
                    downRawY = event.rawY.toInt()
                    downRawX = event.rawX.toInt()
                    dragDecided = null
                }

                ACTION_MOVE -> {
                    if (touchOffset != null && downRawY != null && downRawX != null) {
                        var dragging = false
                        val rawDiffY = downRawY!! - event.rawY
                        if (abs(rawDiffY) > touchSlop) {
                            // Example: view y 0 and a down at raw y 500 give a touchOffset of
                            // -500; moving to 420 makes the difference 80, so yOffset becomes 80
                            // and the view's y becomes 420 - 500 + 80 = 0, which starts the drag
                            // from where the view already is.
                            if (dragDecided == null) {
                                dragDecided = true
                                yOffset = rawDiffY
                            }
                        } else if (abs(downRawX!! - event.rawX) > touchSlop) {
                            if (dragDecided == null) {
                                dragDecided = false
                                // A horizontal decision holds for the rest of the gesture, so
                                // later moves return false and never move the view.
                                return false
                            }
                        }

                        if (dragDecided != null) {
                            if (dragDecided!!) {
                                v?.animate()?.y(event.rawY + touchOffset!! + yOffset)?.setDuration(0)?.start()
                                v?.y = event.rawY + touchOffset!! + yOffset
                                dragging = true
                            }
                            // A move reports the event as handled only while a vertical drag is
                            // moving the view.
                            return dragging
                        }
                    }
                }

                ACTION_UP -> {
                    if (downRawX == null && downRawY == null) {
                        return false
                    }
                    // A release counts as a tap only when it lands on the same pixel as the down
                    // on both axes, after truncating to Int.
                    if (abs(downRawX!! - event.rawX.toInt()) < 1 && abs(downRawY!! - event.rawY.toInt()) < 1) {
                        onTap()
                    } else if (abs(downRawY!! - event.rawY) > referenceHeight!! * 0.2f) {
                        if (downRawY!! - event.rawY > 0) {
                            onDragUp(v)
                        } else {
                            onDragDown(v)
                        }
                    } else {
                        onDragCancel(v)
                    }
                    dragDecided = null
                }
            }
        }
        // All other paths return false, so the view's own touch handling still runs.
        return false
    }

    open fun onSwipeUp(coverLayout: View?) {}
    open fun onSwipeDown(coverLayout: View?) {}
    open fun onSwipeRight(coverLayout: View?) {}
    open fun onSwipeLeft(coverLayout: View?) {}
    abstract fun onTap()
    abstract fun onDragDown(coverLayout: View?)
    abstract fun onDragUp(coverLayout: View?)
    abstract fun onDragCancel(coverLayout: View?)


    inner class SwipeGestureListener(private val view: View?) : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A missing first event is treated as starting at 0. Distances use event-local
                // coordinates, and the larger axis decides between a horizontal and a vertical
                // swipe.
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                        if (diffX > 0) {
                            onSwipeRight(view)
                        } else {
                            onSwipeLeft(view)
                        }
                        return true
                    }
                } else if (abs(diffY) > minDistance && abs(velocityY) > minVelocity) {
                    if (diffY > 0) {
                        // While tracking is enabled and no vertical drag was decided, a vertical
                        // fling is consumed but no swipe callback fires.
                        if (dragDecided == true || !enabled) {
                            onSwipeDown(view)
                        } else {
                            return true
                        }
                    } else {
                        if (dragDecided == true || !enabled) {
                            onSwipeUp(view)
                        } else {
                            return true
                        }
                    }
                    return true
                }

            } catch (e: Exception) {
                // An exception inside the callbacks is printed, and the fling is then reported as
                // not handled.
                e.printStackTrace()
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return true
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }
}
