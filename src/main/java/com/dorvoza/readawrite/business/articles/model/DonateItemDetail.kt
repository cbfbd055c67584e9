/*
 * Describes a donation item for display, with helpers that format its first published date and
 * turn its numeric type into a label.
 */
package com.dorvoza.readawrite.business.articles.model

import app.reader.detail.DonateOrderDetail
import com.dorvoza.readawrite.business.donate.model.DonateItemType
import com.dorvoza.readawrite.business.donate.model.DonateItemTypeMapper
import java.text.SimpleDateFormat
import java.util.Date

data class DonateItemDetail(
    val donateName: String = "",
    val donateDetail: String = "",
    val donateItemType: Int = 0,
    val firstPublishedDate: Date = Date(),
    val donateItemSetName: String = "",
    val orderCountTotal: Int = 0,
    val donateOrderDetail: List<DonateOrderDetail>?
) {
    fun firstPublishedDateFormatted(): String {
        // The pattern gives dots between a two-digit day, a two-digit month and a four-digit year,
        // in the default locale and time zone; each call builds a new formatter.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy")
        return dateFormat.format(firstPublishedDate)
    }

    fun mapTypeToString(): String {
        val type = DonateItemTypeMapper.fromValue(donateItemType)
        // Only SPECIAL and EXCLUSIVE yield a label; every other type, including unknown values,
        // yields an empty string.
        return when (type) {
            DonateItemType.NORMAL,
            DonateItemType.SECRET,
            DonateItemType.CUSTOM,
            is DonateItemType.UNKNOWN,
            -> ""

            DonateItemType.SPECIAL -> "special item"

            DonateItemType.CODE,
            DonateItemType.PACKAGE,
            DonateItemType.LIMIT_AMOUNT -> ""

            DonateItemType.EXCLUSIVE -> "official item"
        }
    }
}
