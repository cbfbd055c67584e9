/*
 * WebView that reports scroll state through a single BooleanListener: true on every over-scroll
 * and false on each touch-down. It claims every touch by always returning true from onTouchEvent.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import app.spacing.BooleanListener

class CustomWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * Null until setCallback is called; each call replaces the previous listener.
     */
    private var callback: BooleanListener? = null

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        callback?.onChanged(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        event?.run {
            if (event.action == MotionEvent.ACTION_DOWN) {
                callback?.onChanged(false)
            }
        }
        return true
    }

    fun setCallback(callback: BooleanListener) {
        this.callback = callback
    }
}
