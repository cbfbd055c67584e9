package app.mylistitem

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableInt

/**
 * One card of a row of lists: its cover image (with the placeholder shown while it loads), its
 * caption, and the card height and caption text size, which the row may change after binding.
 */
class ChatCharacterViewModel(
    @JvmField val imageUrl: String?,
    @JvmField @DrawableRes val placeholder: Int,
    @JvmField val caption: CharSequence?,
    height: Int,
    @DimenRes textSize: Int
) {
    @JvmField
    val height = ObservableInt(height)

    @JvmField
    val textSize = ObservableInt(textSize)
}
