/*
 * The oldest and latest dates within which top chart dates are available.
 */
package com.dorvoza.readawrite.business.articles.model

import java.util.Date

class AvailableDateTopChart(
    val oldestDate: Date,
    val latestDate: Date
) {
}
