package app.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to rounded corners through its outline.
 */
object ViewOutlineUtils {
    /** All four corners rounded by the radius given (pixels). */
    @JvmStatic
    fun roundCorners(view: View, radius: Float) = clip(view, radius, 0f)

    /**
     * Only the top corners rounded: the outline runs past the bottom edge by the radius, as a
     * sheet that rises from the bottom of the screen shows.
     */
    @JvmStatic
    fun roundCornersExtended(view: View, radius: Float) = clip(view, radius, radius)

    private fun clip(view: View, radius: Float, extraBottom: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height + extraBottom.toInt(), radius)
            }
        }
        view.clipToOutline = true
    }
}
