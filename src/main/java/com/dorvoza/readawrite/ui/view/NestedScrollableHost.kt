/*
 * FrameLayout wrapper that keeps its ancestors from taking over a gesture that starts inside it,
 * using distance and time checks on the down, move and up events it dispatches.
 * allowParentIntercept mirrors the latest decision and gates the
 * requestDisallowInterceptTouchEvent override. As a result, a child's request to release
 * interception is passed upward only while this host allows it.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs
import dateutil.DateUtils

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var downX: Float? = null
    private var downY: Float? = null
    private var downTime: Long? = null

    private var allowParentIntercept = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downTime = DateUtils.now().time
                parent.requestDisallowInterceptTouchEvent(true)
                allowParentIntercept = false
            }

            MotionEvent.ACTION_UP -> {
                downX = null
                downY = null
                downTime = null
                parent.requestDisallowInterceptTouchEvent(false)
                allowParentIntercept = true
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

                    // Not allow intercept when click too fast
                    val shouldDisallowIntercept = xDiff > 15 || (timeDiff <= 100 && yDiff < 8)
                    parent.requestDisallowInterceptTouchEvent(shouldDisallowIntercept)
                    allowParentIntercept = !shouldDisallowIntercept
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                    allowParentIntercept = false
                }
            }

            else -> {
                // Do nothing...
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Requests to block always pass through, but a child's release request is dropped while
        // this host blocks, so a nested scroller cannot hand the gesture to ancestors mid-drag.
        // The flag is updated before super.dispatchTouchEvent, so children already see the new
        // value.
        if (disallowIntercept || allowParentIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }
}
