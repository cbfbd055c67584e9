/*
 * Converts a CSS color string into uppercase #RRGGBB and returns null when nothing matches; it
 * accepts #hex, one of five names, rgb()/rgba() or hsl()/hsla(). parseStyleMap pulls color and
 * background declarations out of inline CSS, and parseColorPair picks the foreground and
 * background from that map.
 */
package app.binding.adapters

import app.utils.UiHelper
import kotlin.math.abs
import kotlin.math.roundToInt

object CssColorParser {
    fun toHexColor(color: String): String? {
        val s = color.trim().lowercase()
        return when {
            s.startsWith("#") -> UiHelper.expandShortHexColor(s)
            COLOR_NAMES.containsKey(s) -> COLOR_NAMES[s]
            else -> {
                // The alpha value is matched, but only the first three groups are used.
                val rgbMatch = Regex("""rgba?\((\d+),\s*(\d+),\s*(\d+)(?:,\s*(\d*\.?\d+))?\)""").find(s)
                if (rgbMatch != null) {
                    val (r, g, b) = rgbMatch.destructured.toList().take(3).map { it.toInt() }
                    formatHex(r, g, b)
                } else {
                    val hslMatch = Regex("""hsla?\((\d+),\s*(\d+)%?,\s*(\d+)%?(?:,\s*(\d*\.?\d+))?\)""").find(s)
                    if (hslMatch != null) {
                        // For example, hsl(120, 100%, 50%) gives h=120, s=100 and l=50, which
                        // hslToRgb turns into 0, 255, 0 and then #00FF00.
                        val (h, s1, l) = hslMatch.destructured.toList().take(3).map { it.toFloat() }
                        val rgb = hslToRgb(h, s1, l)
                        formatHex(rgb[0], rgb[1], rgb[2])
                    } else {
                        null
                    }
                }
            }
        }
    }

    fun parseColorPair(css: String): Pair<String?, String?> {
        val map = parseStyleMap(css)
        // When both are present, background-color wins over background.
        return map["color"] to (map["background-color"] ?: map["background"])
    }

    fun parseStyleMap(css: String): Map<String, String> {
        // The lookbehind stops names such as border-color from matching. Only declarations ending
        // in ';' are found, and a repeated property keeps its last value.
        return Regex("""(?<![\w-])(color|background|background-color)\s*:\s*([^;]+);""")
                .findAll(css)
                .associate { (it.groupValues[1].trim() to it.groupValues[2].trim()) }
    }

    fun hslToRgb(h: Float, s: Float, l: Float): List<Int> {
        val h1 = s / 100f
        val l1 = l / 100f
        val c = (1f - abs(2f * l1 - 1f)) * h1
        val x = c * (1f - abs((h / 60f) % 2f - 1f))
        val m = l1 - (c / 2f)
        // The ranges share endpoints and the first match wins, so h=120 takes the 60..120 branch.
        // An h outside 0..360 gives r, g and b of 0 before m is added.
        val (r, g, b) = when (h.toDouble()) {
            in 0.0..60.0 -> listOf(c, x, 0f)
            in 60.0..120.0 -> listOf(x, c, 0f)
            in 120.0..180.0 -> listOf(0f, c, x)
            in 180.0..240.0 -> listOf(0f, x, c)
            in 240.0..300.0 -> listOf(x, 0f, c)
            in 300.0..360.0 -> listOf(c, 0f, x)
            else -> listOf(0f, 0f, 0f)
        }
        return listOf(((r + m) * 255f).roundToInt(), ((g + m) * 255f).roundToInt(), ((b + m) * 255f).roundToInt())
    }

    fun formatHex(r: Int, g: Int, b: Int): String {
        return String.format("#%02X%02X%02X", r, g, b)
    }

    private val COLOR_NAMES = mapOf(
        "black" to "#000000",
        "white" to "#FFFFFF",
        "red" to "#FF0000",
        "green" to "#008000",
        "blue" to "#0000FF"
    )
}
