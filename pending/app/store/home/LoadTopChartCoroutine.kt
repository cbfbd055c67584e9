/*
 * Loads the weekly top chart for a TopWeek item and publishes the result on the view model's
 * flows. With no topPageData it falls back to loadTopChartStatic. Otherwise it fetches by chart
 * type, then emits either an error title on topChartFlow or mapped rows on mixedItemsFlow.
 */
package app.store.home

import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.articles.store.model.PageTypeForTopChart
import topchart.callback.TopChartItemMapper

suspend fun HomeViewModel.loadTopChartCoroutine(content: CategoryItem.ContentItem) {
    val topWeek = content as CategoryItem.ContentItem.TopWeek
    val categoryData = topWeek.topPageData ?: run {
        loadTopChartStatic(topWeek)
        return
    }

    // ALL, TRANSLATEOTHER and ORIGINAL share the ORIGINAL chart, while FANFIC splits further by
    // article species.
    val type = when (topWeek.pageType) {
        PageType.ALL,
        PageType.TRANSLATEOTHER,
        PageType.ORIGINAL -> PageTypeForTopChart.ORIGINAL
        is PageType.FANFIC -> when ((topWeek.pageType as PageType.FANFIC).species) {
            ArticleSpecies.FICTION -> PageTypeForTopChart.FANFIC_FICTION
            ArticleSpecies.CHAT -> PageTypeForTopChart.FANFIC_CHAT
            else -> PageTypeForTopChart.FANFIC
        }
        PageType.CARTOON -> PageTypeForTopChart.CARTOON
    }

    val response = topChartDataSource.loadCategoriesByPage(type, categoryData)
    if (response.isFailure) {
        topChartFlow.emit(content to response.failureOrNull!!.getTopChartTitle())
        return
    }

    // Fanfic grouping is chosen by currentPageType, not by the item's own pageType.
    val rows = TopChartItemMapper.toCategoryGroups(response.getOrThrow()!!, currentPageType is PageType.FANFIC)
    mixedItemsFlow.emit(ItemUpdate(content, rows, append = false))
}
