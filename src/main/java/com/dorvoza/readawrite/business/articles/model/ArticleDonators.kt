/*
 * Donator lists for an article, both total and per chapter, with a thumbnail path and optional
 * recent donators.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorData
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData

class ArticleDonators(
    val thumbnailPath:String,
    val totalDonators: List<DonatorData>,
    val chapterDonators: List<DonatorData>,
    val donatorRecent:List<DonatorRecentData>?
) {
}
