/*
 * Turns the chapters picked in the list into the InitialData that opens the chapter price dialog.
 * A single chapter brings its current price, flexible pricing and scheduled price, converted from
 * the chapter model to the dialog's setting models. Several chapters bring only their GUIDs, and
 * an empty list gives nothing.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog

import app.chatnovel.create.ArticleChapterItem
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.articles.model.SchedulePriceEndTime
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog.InitialData
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.FlexiblePricingSetting
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.SchedulePriceSetting
import kotlin.math.roundToInt

internal fun List<ArticleChapterItem>.toInitialDataList(
    isReadOnly: Boolean
): InitialData? {
    // An empty list gives null, so there is no data to open the dialog with. With two or more
    // chapters the name is blank, and price, flexible and schedule settings keep their defaults
    // (0, null, null), so the batch opens with no per-chapter values.
    return when {
        isEmpty() -> null
        size == 1 -> {
            first().toInitialData(isReadOnly)
        }
        else -> {
            InitialData(
                chapterName = "",
                chapterGuids = map { it.getChapterGuid2() },
                isReadOnly = isReadOnly
            )
        }
    }
}

/**
 * Builds the full dialog state from one chapter, with its GUID as the only entry in chapterGuids.
 */
private fun ArticleChapterItem.toInitialData(
    isReadOnly: Boolean
): InitialData {
    val flexiblePricingModel: FlexiblePricing = chapter.flexiblePricingModel
    val schedulePriceModel: SchedulePrice = chapter.schedulePriceModel

    // A disabled model maps to null, meaning no flexible setting. An enabled one keeps only its
    // message as the description.
    val flexiblePricingSetting = when (flexiblePricingModel) {
        FlexiblePricing.Disabled -> null
        is FlexiblePricing.Enabled -> FlexiblePricingSetting(flexiblePricingDescription = flexiblePricingModel.message)
    }

    // A disabled schedule gives null. An enabled one copies the start time and coin price and
    // turns the end time into the dialog's end-date form.
    val schedulePriceSetting = when (schedulePriceModel) {
        SchedulePrice.Disabled -> null
        is SchedulePrice.Enabled -> SchedulePriceSetting(
            startDate = schedulePriceModel.startTime,
            endDate = when (schedulePriceModel.endTime) {
                // With no end time the setting records NotHasEndDate. Otherwise the millisecond
                // end time is carried over unchanged.
                SchedulePriceEndTime.NoEndTime -> SchedulePriceSetting.EndDate.NotHasEndDate
                is SchedulePriceEndTime.HasEndTime -> SchedulePriceSetting.EndDate.HasEndDate(
                    timeMillis = (schedulePriceModel.endTime as SchedulePriceEndTime.HasEndTime).endTime
                )
            },
            schedulePrice = schedulePriceModel.coin
        )
    }

    // The baht price is rounded to the nearest whole number, so 19.5 becomes a price of 20 and
    // 19.4 becomes 19.
    return InitialData(
        chapterGuids = listOf(getChapterGuid2()),
        chapterName = getDisplayChapterName2(),
        price = chapter.bahtPrice.roundToInt(),
        flexiblePricingSetting = flexiblePricingSetting,
        schedulePriceSetting = schedulePriceSetting,
        isReadOnly = isReadOnly
    )
}
