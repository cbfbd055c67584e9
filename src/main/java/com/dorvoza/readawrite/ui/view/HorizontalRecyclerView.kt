/*
 * RecyclerView that decides, from the finger's travel since touch-down, whether its parent may
 * intercept the gesture. Down records position and time and blocks interception, up clears them
 * and releases it, and each move decides again. Every event is still passed on to the normal
 * RecyclerView dispatch afterward.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import dateutil.DateUtils

class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RecyclerView(context, attrs, defStyle) {
    private var downX: Float? = null
    private var downY: Float? = null
    private var downTime: Long? = null

    /**
     * When false, a mainly horizontal drag lets the parent intercept instead of keeping the
     * gesture here.
     */
    var enableHorizontalScroll = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downTime = DateUtils.now().time
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                downX = null
                downY = null
                downTime = null
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_SCROLL,
            MotionEvent.ACTION_MOVE -> {
                val savedDownX = downX
                val savedDownY = downY
                val savedDownTime = downTime

                if (savedDownX != null && savedDownY != null && savedDownTime != null) {
                    val x = ev.x
                    val y = ev.y
                    val currentTime = DateUtils.now().time

                    val xDiff = abs(savedDownX - x)
                    val yDiff = abs(savedDownY - y)
                    val timeDiff = abs(savedDownTime - currentTime)

                    // If click too fast, do not allow parent intercept.
                    // If horizontal scroll is enable, do not allow intercept.
                    if (xDiff > 15) {
                        parent.requestDisallowInterceptTouchEvent(enableHorizontalScroll)
                    } else if (timeDiff <= 100 && yDiff < 8) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    // No down is recorded, e.g. after an up, so interception stays blocked.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            else -> {
                // Do nothing...
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
