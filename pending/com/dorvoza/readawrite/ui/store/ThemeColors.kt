package com.dorvoza.readawrite.ui.store

import app.binding.adapters.ResourceUtils

/**
 * Sealed so a when over themes can be exhaustive without an else branch.
 */
sealed class ThemeColors {
    abstract val backgroundRes: Int
    abstract val textRes: Int
    abstract val iconRes: Int

    // Values are theme attribute ids resolved to resource ids.
    object LightTheme : ThemeColors() {
        /**
         * Resolved once, when the object is first touched, so a later theme change does not update
         * these values.
         */
        override val backgroundRes: Int = ResourceUtils.resolveResId(2130968709)
        override val textRes: Int       = ResourceUtils.resolveResId(2130968687)
        /**
         * Icons reuse the text colour attribute, so both change together.
         */
        override val iconRes: Int       = ResourceUtils.resolveResId(2130968687)
    }

    object DarkTheme : ThemeColors() {
        override val backgroundRes: Int = ResourceUtils.resolveResId(2130968699)
        override val textRes: Int       = ResourceUtils.resolveResId(2130968811)
        override val iconRes: Int       = ResourceUtils.resolveResId(2130968811)
    }
}
