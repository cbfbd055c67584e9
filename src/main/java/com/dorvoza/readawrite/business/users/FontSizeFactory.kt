@file:JvmName("FontSizeFactory")

package com.dorvoza.readawrite.business.users

/**
 * Uses the 16 default, so level -1 yields 16.
 */
fun fromLevel(level: Int): FontSize = create(level)

fun create(level: Int, fontSize: Float = 16f): FontSize {
    // -1 keeps the given size; other unknown levels are taken as the size itself
    val fontSizeResize = when (level) {
        -1 -> fontSize
        // Levels 0 to 6 map to 14 up to 26 in steps of 2.
        0 -> 14f
        1 -> 16f
        2 -> 18f
        3 -> 20f
        4 -> 22f
        5 -> 24f
        6 -> 26f
        else -> level.toFloat()
    }
    return FontSize(
        fontSize = fontSizeResize,
    )
}
