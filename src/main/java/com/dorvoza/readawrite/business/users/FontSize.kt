/*
 * Holds a font size that moves up or down by 2 per call and resets to 16, each time returning a
 * new copy.
 */
package com.dorvoza.readawrite.business.users

data class FontSize(
    val fontSize: Float,
) {
    val smallerSize: Float
        get() = fontSize - 2

    /**
     * Default is 16, the size that reset() returns.
     */
    fun isDefaultSize(): Boolean = fontSize == 16f

    fun increase(): FontSize = copy(fontSize + 2)

    fun decrease(): FontSize = copy(fontSize - 2)

    fun reset(): FontSize = copy(16f)

    companion object
}
