/*
 * Turns color options into picker handlers, marking the one that matches the selected color as
 * selected.
 */
package managecategory

import colorpicker.ImageHandler

internal fun List<ColorOption>.toColorItems(selectedColor: Int) = map { colorItem ->
    ImageHandler(colorItem.colorValue, colorItem.hexCode).apply {
        selected.set(selectedColor == colorItem.colorValue)
    }
}
