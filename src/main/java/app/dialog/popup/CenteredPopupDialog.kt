/*
 * Popup variant with its own layout and theme, whose arrows stay hidden and whose content is
 * centred horizontally on the screen.
 */
package app.dialog.popup

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.dorvoza.readawrite.R

open class CenteredPopupDialog(context: Context, isFixedPosition: Boolean = false)
    : PopupDialog(context, isFixedPosition, R.style.occultTheme) {
    override val layoutResId: Int = R.layout.dialog_popup_centered_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alpha rather than visibility, because the base placement toggles arrow visibility on
        // every move.
        findViewById<ImageView>(R.id.arrow_top)?.alpha = 0f
        findViewById<ImageView>(R.id.arrow_bottom)?.alpha = 0f
    }

    /**
     * Ignores the anchor x: a 1080 px wide screen always gives 540.
     */
    override fun computeOffset(centerX: Int, screenWidth: Int) = screenWidth / 2
}
