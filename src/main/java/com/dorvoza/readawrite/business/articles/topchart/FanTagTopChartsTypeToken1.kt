/*
 * Gson TypeToken subclass that keeps List<FanTagArticleData> available at runtime for parsing.
 */
package com.dorvoza.readawrite.business.articles.topchart

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData

internal class FanTagTopChartsTypeToken1 : TypeToken<List<FanTagArticleData>>() {
}
