/*
 * Pairs a date and an optional page count with the fan-tag top-chart entries of one category
 * group.
 */
package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TopChartFanTagByCategoryGroup
import java.util.Date

class TopChartCategoryGroupFanTag(
        val date: Date,
        val pageCount: Int?,
        val topChart: List<TopChartFanTagByCategoryGroup>,
)
