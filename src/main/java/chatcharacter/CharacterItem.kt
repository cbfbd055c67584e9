package chatcharacter

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R

/**
 * One character chip in the chat character row: its name, selection and whether it can still be
 * picked. A chip that is disabled or removed is drawn half transparent unless it is selected.
 */
class CharacterItem(
    val id: Int,
    val text: String?,
    val isEnabled: Boolean = true,
    val isRemoved: Boolean = false
) {
    val selected = ObservableBoolean(false)

    /** The selected chip uses the selected tag background, the others the plain tag background. */
    fun getBackground(selected: Boolean): Drawable? =
        ResourceUtils.getDrawable(if (selected) R.drawable.theme_bg_input_tag_state_selected else R.drawable.theme_input_tag_background)

    fun getTextColor(selected: Boolean): Int =
        ResourceUtils.getColor(if (selected) R.attr.textColorBasic else R.attr.textColorLowContrast)
}
