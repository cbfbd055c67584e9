/*
 * Declares the suspending contract for fetching top-chart categories, fan-tag category groups and
 * ranked article lists. Every method returns a Result whose failure side is TopChartFailure, so
 * callers get success data or a typed failure from one return value.
 */
package com.dorvoza.readawrite.business.articles.topchart

import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.AvailableDateTopChart
import com.dorvoza.readawrite.business.articles.model.TopChartCategory
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupFanTag
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupType
import com.dorvoza.readawrite.business.articles.store.model.PageTypeForTopChart
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.GetTopWeekCacheData
import java.util.Date

interface TopChartDataSource {
    /**
     * Needs the GetTopWeekCacheData as input alongside the page type.
     */
    suspend fun loadCategoriesByPage(
        pageType: PageTypeForTopChart,
        cacheData: GetTopWeekCacheData,
    ): Result<TopChartFailure, List<TopChartCategory>>

    suspend fun getCategoriesBySpecies(
        species: ArticleSpecies?,
    ): Result<TopChartFailure, List<TopChartCategory>>

    /**
     * Returns one TopChartCategoryGroupFanTag, not a list.
     */
    suspend fun getFanTagCategoryGroup(
        species: ArticleSpecies?,
    ): Result<TopChartFailure, TopChartCategoryGroupFanTag>

    suspend fun getAllCategories(): Result<TopChartFailure, List<TopChartCategory>>

    /**
     * On success, the Triple holds the articles, an AvailableDateTopChart and a Date. Only
     * categoryId and isToday are non-null; subCategoryId, articleSpecies, filter and currentDate
     * may be null.
     */
    suspend fun getTopChartArticles(
        categoryId: Int,
        subCategoryId: Int?,
        articleSpecies: ArticleSpecies?,
        filter: Boolean?,
        currentDate: Date?,
        isToday: Boolean,
    ): Result<TopChartFailure, Triple<List<Article>, AvailableDateTopChart, Date>>

    /**
     * On success, the Pair holds the FanTagArticleData list and a Date.
     */
    suspend fun getFanTagArticles(
        fantagId: Int,
        articleSpecies: ArticleSpecies?,
    ): Result<TopChartFailure, Pair<List<FanTagArticleData>, Date>>

    /**
     * Filters categories by a TopChartCategoryGroupType instead of by species.
     */
    suspend fun getCategoriesByGroupType(
        groupType: TopChartCategoryGroupType,
    ): Result<TopChartFailure, List<TopChartCategory>>

    suspend fun getDefaultCategories(): Result<TopChartFailure, List<TopChartCategory>>
}
