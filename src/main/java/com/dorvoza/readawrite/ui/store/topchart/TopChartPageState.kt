/*
 * Holds everything the top chart screen renders, as produced by TopChartState.toPageState; it has
 * no behavior of its own.
 */
package com.dorvoza.readawrite.ui.store.topchart

import app.model3.ListItem2
import app.model3.TapToRetryItem

class TopChartPageState(
    val previousButtonController: TopChartButtonController,
    val nextButtonController: TopChartButtonController,
    val title: String?,
    val viewModel: TapToRetryItem?,
    val loading: Boolean,
    val items: List<ListItem2>?,
    val refreshable: Boolean,
)
