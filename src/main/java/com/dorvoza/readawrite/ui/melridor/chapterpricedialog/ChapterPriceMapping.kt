package com.dorvoza.readawrite.ui.melridor.chapterpricedialog

import app.braberio.create.ArticleChapterItem
import com.dorvoza.readawrite.business.articles.model.MellaTec
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.articles.model.SchedulePriceEndTime
import com.dorvoza.readawrite.ui.melridor.chapterpricedialog.ManageChapterPriceDialog.InitialData
import com.dorvoza.readawrite.ui.melridor.chapterpricedialog.model.MellaTecSetting
import com.dorvoza.readawrite.ui.melridor.chapterpricedialog.model.SchedulePriceSetting
import kotlin.math.roundToInt

internal fun List<ArticleChapterItem>.toInitialDataList(
    isReadOnly: Boolean
): InitialData? {
    return when {
        // No chapters yields null, so the caller must handle having nothing to edit.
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

private fun ArticleChapterItem.toInitialData(
    isReadOnly: Boolean
): InitialData {
    val mellaTecModel: MellaTec = chapter.mellaTecModel
    val schedulePriceModel: SchedulePrice = chapter.schedulePriceModel

    val mellaTecSetting = when (mellaTecModel) {
        MellaTec.Disabled -> null
        is MellaTec.Enabled -> MellaTecSetting(mellaTecDescription = mellaTecModel.message)
    }

    val schedulePriceSetting = when (schedulePriceModel) {
        SchedulePrice.Disabled -> null
        is SchedulePrice.Enabled -> SchedulePriceSetting(
            startDate = schedulePriceModel.startTime,
            endDate = when (schedulePriceModel.endTime) {
                // Only a known end time becomes HasEndDate; no end time maps to NotHasEndDate,
                // never to a zero timestamp.
                SchedulePriceEndTime.NoEndTime -> SchedulePriceSetting.EndDate.NotHasEndDate
                is SchedulePriceEndTime.HasEndTime -> SchedulePriceSetting.EndDate.HasEndDate(
                    timeMillis = (schedulePriceModel.endTime as SchedulePriceEndTime.HasEndTime).endTime
                )
            },
            schedulePrice = schedulePriceModel.coin
        )
    }

    return InitialData(
        chapterGuids = listOf(getChapterGuid2()),
        chapterName = getDisplayChapterName2(),
        price = chapter.bahtPrice.roundToInt(),
        mellaTecSetting = mellaTecSetting,
        schedulePriceSetting = schedulePriceSetting,
        isReadOnly = isReadOnly
    )
}
