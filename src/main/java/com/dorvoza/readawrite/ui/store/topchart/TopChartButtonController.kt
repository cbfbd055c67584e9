/*
 * Models the top-chart button's states: hidden, disabled, or active with a success flag.
 */
package com.dorvoza.readawrite.ui.store.topchart

sealed class TopChartButtonController {
    object Hidden : TopChartButtonController()
    object Disabled : TopChartButtonController()
    class Active(val success: Boolean) : TopChartButtonController()
}
