package app.image

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean

/**
 * One choice of an image picker row: its image, the overlay drawn over it, and whether the overlay
 * (the chosen mark) shows.
 */
interface ImageHandler {
    @get:DrawableRes
    val imageResId: Int

    @get:DrawableRes
    val overlayResId: Int

    val showOverlay: ObservableBoolean
}
