package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so FlexiblePricing and SchedulePrice must be parcelable
 * too.
 */
@Parcelize
data class ChapterPrice(
    val coin: Int,
    val flexiblePricing: FlexiblePricing,
    val schedulePrice: SchedulePrice
) : Parcelable
