/*
 * Gson TypeToken subclass that keeps the List<TopChartFanTagByCategoryGroup> type argument at
 * runtime for deserialization.
 */
package com.dorvoza.readawrite.business.articles.topchart

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TopChartFanTagByCategoryGroup

internal class FanTagCategoryGroupTopChartsTypeToken : TypeToken<List<TopChartFanTagByCategoryGroup>>() {
}
