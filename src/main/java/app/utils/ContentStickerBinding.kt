package app.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips this [View] to a rounded rect outline whose right edge extends past the view by [radius],
 * so only the left corners appear rounded.
 *
 * @param radius corner radius in pixels
 */
fun View.roundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Widening the outline by radius pushes the right corners outside the view, so
            // clipping hides their rounding.
            outline.setRoundRect(0, 0, view.width + radius.toInt(), view.height, radius)
        }
    }
    // Without clipping, the outline only shapes the shadow, not the drawn content.
    clipToOutline = true
}

/**
 * Clips this [View] to a rounded rect outline whose bottom edge extends past the view by [radius],
 * so only the top corners appear rounded.
 *
 * @param radius corner radius in pixels
 */
fun View.roundCornersExtended(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Extending the bottom by radius hides the bottom corners' rounding; e.g. height 100,
            // radius 8 gives a 108-high rect.
            outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
        }
    }
    clipToOutline = true
}
