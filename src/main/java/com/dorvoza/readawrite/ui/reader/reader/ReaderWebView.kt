/*
 * WebView that turns off its vertical scrollbar on each draw, calls a one-shot callback after its
 * first draw and reports generic motion events as unhandled.
 */
package com.dorvoza.readawrite.ui.reader.reader

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.webkit.WebView

class ReaderWebView(context: Context) : WebView(context) {
    var onDrawForFirstTimeListener: () -> Unit = ::noOpFirstDraw

    private fun noOpFirstDraw() {}

    private fun noOpAfterFirstDraw() {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Disable vertical scrollbar
        isVerticalScrollBarEnabled = false

        // onDrawForFirstTimeListener is only notified once
        onDrawForFirstTimeListener()
        // Replacing the listener with a no-op is what makes it fire once. Assigning a new listener
        // later arms it for the next draw.
        onDrawForFirstTimeListener = ::noOpAfterFirstDraw
    }

    /**
     * Returning false without calling super skips WebView's own handling of these events.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return false
    }
}
