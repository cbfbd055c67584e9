/*
 * Gives each theme its background, text and icon resource ids. Each value is resolved once with
 * ResourceUtils.resolveResId, when its object is first initialised.
 */
package com.dorvoza.readawrite.ui.store

import app.binding.adapters.ResourceUtils

/**
 * Being sealed lets a when over ThemeColors cover LightTheme and DarkTheme without an else branch.
 */
sealed class ThemeColors {
    abstract val backgroundRes: Int
    abstract val textRes: Int
    abstract val iconRes: Int

    // Values are theme attribute ids resolved to resource ids.
    object LightTheme : ThemeColors() {
        override val backgroundRes: Int = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.tag_selection_view_model_text_color)
        /**
         * textRes and iconRes resolve the same attribute, so they hold the same id.
         */
        override val textRes: Int       = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.slider_color)
        override val iconRes: Int       = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.slider_color)
    }

    object DarkTheme : ThemeColors() {
        override val backgroundRes: Int = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
        /**
         * The dark text and icon also share one attribute.
         */
        override val textRes: Int       = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.text_res)
        override val iconRes: Int       = ResourceUtils.resolveResId(com.dorvoza.readawrite.R.attr.text_res)
    }
}
