package app.comment

import managecategory.ColorOption

/** Receives the colour picked in the fan tag colour picker. */
interface ColorOptionListener {
    fun onColorSelected(item: ColorOption)
}
