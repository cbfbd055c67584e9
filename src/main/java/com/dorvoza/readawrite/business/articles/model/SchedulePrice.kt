/*
 * Models a coin price that is either off or active from startTime until an end given by
 * SchedulePriceEndTime.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SchedulePrice : Parcelable {
    @Parcelize
    object Disabled : SchedulePrice()

    @Parcelize
    data class Enabled(
        val coin: Int,
        val startTime: Long,
        val endTime: SchedulePriceEndTime
    ) : SchedulePrice()
}
