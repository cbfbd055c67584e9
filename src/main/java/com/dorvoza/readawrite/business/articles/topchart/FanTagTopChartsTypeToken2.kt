/*
 * Gson TypeToken subclass that also keeps List<FanTagArticleData> available at runtime for
 * parsing.
 */
package com.dorvoza.readawrite.business.articles.topchart

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData

internal class FanTagTopChartsTypeToken2 : TypeToken<List<FanTagArticleData>>() {
}
