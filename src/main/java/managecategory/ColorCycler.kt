/*
 * Hands out the twelve palette colors in a fixed order, wrapping around, until resetIndex starts
 * again at BLUE.
 */
package managecategory

internal class ColorCycler {
    val colors = listOf(
        ColorOption.BLUE,
        ColorOption.RED,
        ColorOption.GREEN,
        ColorOption.ORANGE,
        ColorOption.PURPLE,
        ColorOption.AMARANTH,
        ColorOption.PINK,
        ColorOption.SKY,
        ColorOption.CORNFLOWER,
        ColorOption.PEACH,
        ColorOption.GRAY,
        ColorOption.MATISSE
    )

    var selectedIndex = 0

    /**
     * The index wraps by modulo, so the 13th call returns BLUE again.
     */
    fun nextColor() = colors[selectedIndex % 12].also {
        selectedIndex += 1
    }

    fun resetIndex() {
        selectedIndex = 0
    }
}
