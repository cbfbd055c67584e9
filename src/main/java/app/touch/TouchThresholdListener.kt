package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Dims a pressed view to [threshold] alpha and restores it [delay] ms after the touch ends; the
 * touch itself is passed on to the view's click handling.
 */
class TouchThresholdListener(
    private val threshold: Float,
    private val delay: Long = 0L
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = threshold
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.postDelayed({ view.alpha = 1f }, delay)
        }
        return false
    }
}
