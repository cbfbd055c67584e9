package colorpicker

import managecategory.ColorOption

/**
 * Receives the colour picked in the category colour palette.
 */
interface ColorPickListener {
    fun onColorPicked(item: ColorOption)
}
