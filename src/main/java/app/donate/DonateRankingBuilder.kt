/*
 * Turns two optional lists of donator data into a pair of chart items, one labelled with the
 * article name and one with the chapter name. Each list is mapped to ranked group rows, and then,
 * if asked, padded with placeholder rows up to a target count set by whether supporters are shown
 * in the reader.
 */
package app.donate

import app.state.DonateGroupItem
import app.state.DonateItemRow
import app.state.DonorChartItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.toDonateItem
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorData

@Suppress("LocalVariableName")
class DonateRankingBuilder(isSupporterShowedInReader: Boolean, private val anonymousDonatorName: String = "anonymous") {
    /**
     * This is the target row count for padding: 6 when supporters are shown in the reader,
     * otherwise 5.
     */
    private val maxDonatorCount = if (isSupporterShowedInReader) 6 else 5

    companion object {
        /**
         * Returns the flag exactly as given, with no other logic.
         */
        fun resolveFlag(flag: Boolean): Boolean {
            return flag
        }
    }

    fun buildDonateRanking(
        thumbnailPath: String,
        listGraph1: List<DonatorData>?,
        listGraph2: List<DonatorData>?,
        articleName: String,
        chapterName: String,
        emptySpace: Boolean
    ): Pair<DonorChartItem?, DonorChartItem?> {
        // Two nulls come back only when both lists are null or empty; if just one has data, the
        // other chart is still built with an empty row list.
        if (listGraph1.isNullOrEmpty() && listGraph2.isNullOrEmpty()) {
            return null to null
        }

        val d1 = listGraph1?.toDonatorItems(thumbnailPath)?.padDonatorList(emptySpace) ?: emptyList()
        val d2 = listGraph2?.toDonatorItems(thumbnailPath)?.padDonatorList(emptySpace) ?: emptyList()

        val (article1, article2) = UiHelper.getString(R.string.article_name_donor, articleName) to UiHelper.getString(R.string.chapter_name_donor, chapterName)
        val donate1 = DonorChartItem(article1, d1)
        val donate2 = DonorChartItem(article2, d2)
        return donate1 to donate2
    }

    private fun List<DonatorData>.toDonatorItems(thumbnailPath: String): List<DonateGroupItem> {
        return mapIndexed { index, donatorData ->
            val donatorList = donatorData.detail?.map { donate ->
                DonateItemRow(
                    donate.count ?: 0,
                    donate.toDonateItem(thumbnailPath)
                )
            } ?: emptyList()
            // The real name is used when the donator chose to be shown or has a non-empty name;
            // otherwise the constructor's anonymous fallback is used.
            val donatorName = if (donatorData.isShowDonator || !donatorData.donator_name.isNullOrEmpty()) donatorData.donator_name else anonymousDonatorName
            val totalDonator = donatorData.order_amount
            // The rank follows the incoming list order, so the first entry gets rank 1.
            DonateGroupItem(donatorName, index + 1, totalDonator.toDouble(), donatorList, false)
        }
    }

    private fun List<DonateGroupItem>.padDonatorList(emptySpace: Boolean): List<DonateGroupItem> {
        if (!emptySpace || size >= maxDonatorCount) {
            return this
        }
        // Placeholders count down from the target: with a target of 6 and 4 real rows, the two
        // added rows are create(6) and create(5).
        return this + (0 until maxDonatorCount - size)
            .map { position -> DonateGroupItem.create(maxDonatorCount - position) }
    }
}
