/*
 * Describes the requests the top chart screen can receive, as a sealed class with two cases so
 * handlers can match them exhaustively.
 */
package com.dorvoza.readawrite.ui.store.topchart

import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.TagSelectionState

sealed class TopChartRequest {
    /**
     * Carries the query parameters; ids, title, species and filter are nullable and may be absent.
     */
    class QueryRequest(
        val categoryId: Int?,
        val subCategoryId: Int?,
        val tagId: Int?,
        val title: String?,
        val cacheType: NewCacheType,
        val pageType: PageType,
        val categoryStyle: CategoryTagStyle,
        val categoryGroupType: CategoryGroupType,
        val enabled: Boolean,
        val articleSpecies: ArticleSpecies?,
        val filter: TagSelectionState?
    ) : TopChartRequest()

    /**
     * Wraps an ArticlePageState.
     */
    class ManageDataRequest(
        val manageData: ArticlePageState
    ) : TopChartRequest()
}
