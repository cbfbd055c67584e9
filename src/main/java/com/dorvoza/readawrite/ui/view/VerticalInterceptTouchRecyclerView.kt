/*
 * Keeps vertical touches, and quick touches that barely move sideways, inside this list by telling
 * the parent not to intercept them. Slower or wider sideways drags are left for the parent to
 * take. It stores where and when the touch went down, and on each move compares the current point
 * with that down point, not with the previous move.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_SCROLL
import android.view.MotionEvent.ACTION_UP

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.absoluteValue

import dateutil.DateUtils as Clock

class VerticalInterceptTouchRecyclerView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RecyclerView(context, attributeSet, defStyleAttr) {

    private var touchDownX: Float? = null
    private var touchDownY: Float? = null
    private var touchDownTime: Long? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                touchDownTime = Clock.now().time
                parent.requestDisallowInterceptTouchEvent(true)
            }
            ACTION_UP -> {
                touchDownX = null
                touchDownY = null
                touchDownTime = null
                parent.requestDisallowInterceptTouchEvent(false)
            }
            ACTION_MOVE, ACTION_SCROLL -> {
                val previousX = touchDownX
                val previousY = touchDownY
                val previousTime = touchDownTime
                if ((previousX != null) && (previousY != null) && (previousTime != null)) {
                    val nextX = ev.x
                    val nextY = ev.y
                    val nextTime = Clock.now().time

                    val distanceX = (previousX - nextX).absoluteValue
                    val distanceY = (previousY - nextY).absoluteValue
                    val timeDistance = (previousTime - nextTime).absoluteValue

                    // Example: a touch goes down at (100, 200). A move to (105, 220) gives
                    // distanceY 20 > 15, so the parent is blocked. A move to (140, 205) with a
                    // time gap over 100 gives distanceY 5 and fails the time test, so the parent
                    // may intercept.
                    val shouldNotIntercept = (distanceY > 15f) || (timeDistance <= 100 && distanceX < 8)

                    parent.requestDisallowInterceptTouchEvent(shouldNotIntercept)
                } else {
                    // When no down point is stored, such as for a move that follows an up, the
                    // parent is kept from intercepting.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
