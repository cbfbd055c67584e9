package com.dorvoza.readawrite.ui.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Dims the touched view to [alpha] while it is pressed and restores it when the touch ends; the
 * touch is not consumed, so the view's click still fires.
 */
class TouchAlphaListener(private val alpha: Float) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = alpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return false
    }
}
