/*
 * A ViewPager whose paging can be switched off. While it is disabled, canScroll,
 * onInterceptTouchEvent and onTouchEvent all return false, so the pager neither consumes swipes
 * nor takes them from its children. Paging starts enabled and is switched only through
 * setPagingEnabled.
 */
package com.dorvoza.readawrite.ui.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class ScrollHorizonViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var isPagingEnabled = true

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return if (isPagingEnabled) {
            super.canScroll(v, checkV, dx, x, y)
        } else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // An IllegalArgumentException from the superclass interception is logged and treated as
        // not intercepting the event.
        return try {
            isPagingEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isPagingEnabled && super.onTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }
}
