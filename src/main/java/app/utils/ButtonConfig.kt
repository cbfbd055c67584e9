/*
 * Holds display settings for a button: optional text, subtext and link, plus size, style and
 * colors. Omitted sizes and colors are looked up through ResourceUtils each time an instance is
 * built, and @JvmOverloads lets Java callers leave out trailing arguments.
 */
package app.utils

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.ui.view.button.RawButton

class ButtonConfig @JvmOverloads constructor(
    val text: String? = null,
    val subtext: String? = null,
    val link: String? = null,
    val minWidth: Int = ResourceUtils.getDimenPixels(com.dorvoza.readawrite.R.attr.min_width),
    val minHeight: Int = ResourceUtils.getDimenPixels(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
    val style: RawButton.ButtonType = RawButton.ButtonType.PRIMARY_LINK,
    val textColor: Int = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.default_text_color),
    val subtextColor: Int = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.secondary_text_color)
) {
    fun isTextBlank() = text.isNullOrBlank()
}
