package com.dorvoza.readawrite.business.users

data class FontSize(
    val fontSize: Float,
) {
    /**
     * Two points below the current size, e.g. 16 gives 14.
     */
    val smallerSize: Float
        get() = fontSize - 2

    /**
     * Default is 14, yet reset() returns 16, so a reset size is not reported as default.
     */
    fun isDefaultSize(): Boolean = fontSize == 14f

    fun increase(): FontSize = copy(fontSize + 2)

    fun decrease(): FontSize = copy(fontSize - 2)

    fun reset(): FontSize = copy(16f)

    companion object
}
