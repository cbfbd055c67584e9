/*
 * Gives every InitialData variant one title property, so TopChartActivity can show it without
 * checking which subtype it got.
 */
package com.dorvoza.readawrite.ui.store.topchart

import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity.InitialData
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity.InitialData.TopChart
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity.InitialData.TopFanTag

val InitialData.title: String
    get() = when (this) {
        is TopChart -> title
        is TopFanTag -> title
    }
