/*
 * Detects taps on a view: a down event records time and position, a move farther than the slop
 * cancels the tap, and an up within the timeout calls onTap.
 */
package app.webview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

class TapGestureListener(private val context: Context, private val callBack: TapCallback) :
    View.OnTouchListener {
    /**
     * Timeout is in milliseconds; the slop is in dp, matching distanceDp.
     */
    private val tapTimeout = 200
    private val touchSlop = 15

    private var downTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    private var isTapCandidate = false

    /**
     * @param pixelX first pair of horizontal coordinate
     * @param pixelY first pair of vertical coordinate
     * @param pixelX2 second pair of horizontal coordinate
     * @param pixelY2 second pair of vertical coordinate
     * @return the measured distance in dp
     */
    private fun distanceDp(pixelX: Float, pixelY: Float, pixelX2: Float, pixelY2: Float): Float {
        val deltaX = (pixelX - pixelX2).toDouble()
        val deltaY = (pixelY - pixelY2).toDouble()
        val distance = sqrt(deltaX * deltaX + deltaY * deltaY)
        // Dividing by density converts pixels to dp: 30 px at density 2 gives 15 dp.
        return (distance / context.resources.displayMetrics.density).toFloat()
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                isTapCandidate = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTapCandidate) {
                    val inchTravelled = distanceDp(downX, downY, event.x, event.y)
                    // The value is in dp; exactly 15 dp still counts as a tap since the check is
                    // strictly greater.
                    if (inchTravelled > touchSlop) {
                        isTapCandidate = false
                    }
                }
                // Only move events are reported as handled; down and up return false.
                return true
            }
            MotionEvent.ACTION_UP -> if (System.currentTimeMillis() - downTime < tapTimeout && isTapCandidate) {
                callBack.onTap()
            }
        }
        return false
    }

    interface TapCallback {
        fun onTap()
    }
}
