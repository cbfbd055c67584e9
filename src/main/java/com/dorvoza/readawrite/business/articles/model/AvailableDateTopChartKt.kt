/*
 * Steps a top chart date by one week and checks it against the available range. Both checks are
 * strict, so a date equal to a bound allows no step past it.
 */
@file:JvmName("AvailableDateTopChartKt")

package com.dorvoza.readawrite.business.articles.model

import app.utils.DateFormatter
import java.util.Date

fun AvailableDateTopChart.hasNext(currentDate: Date): Boolean {
    return currentDate.before(latestDate)
}

fun AvailableDateTopChart.hasPrevious(currentDate: Date): Boolean {
    return currentDate.after(oldestDate)
}

fun Date.nextWeek(): Date {
    return Date(time + DateFormatter.ONE_WEEK_MILLIS)
}

fun Date.previousWeek(): Date {
    return Date(time - DateFormatter.ONE_WEEK_MILLIS)
}
