/*
 * Fixed category colors, each pairing a packed ARGB int from Color.parseColor with the same hex
 * digits without the leading '#'.
 */
package managecategory

import android.graphics.Color

enum class ColorOption(val colorValue: Int, val hexCode: String) {
    BLUE(Color.parseColor("#4B61EA"), "4B61EA"),
    RED(Color.parseColor("#FF574A"), "FF574A"),
    GREEN(Color.parseColor("#00CBC3"), "00CBC3"),
    ORANGE(Color.parseColor("#FF9C2C"), "FF9C2C"),
    PURPLE(Color.parseColor("#7962FA"), "7962FA"),
    AMARANTH(Color.parseColor("#ED306B"), "ED306B"),
    PINK(Color.parseColor("#FF9FC7"), "FF9FC7"),
    SKY(Color.parseColor("#62CCFF"), "62CCFF"),
    CORNFLOWER(Color.parseColor("#88A2D2"), "88A2D2"),
    PEACH(Color.parseColor("#FFA5A9"), "FFA5A9"),
    GRAY(Color.parseColor("#7A868D"), "7A868D"),
    MATISSE(Color.parseColor("#187C9A"), "187C9A"),
    /**
     * NO_COLOR uses 0 as its value and is not part of ColorCycler's palette.
     */
    NO_COLOR(0, "");
}
