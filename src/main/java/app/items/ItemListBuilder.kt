package app.items

import app.callback3.ManagerLocator
import app.campaign.CategoryItem
import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel

/**
 * The rows of a store home section: one card per article, in order, each knowing the section
 * [type] it belongs to. [isLargeItem] picks the large cover; the rating is hidden where the
 * article asks for it. The title text size setting is read once per list.
 */
fun List<Article>.buildItemList(type: CategoryItem, isLargeItem: Boolean): List<ListItem2> {
    val titleTextSize = ManagerLocator.getSettingManager().titleTextSize
    return map { StoreArticleItemViewModel(it, it.isHideRating, type, isLargeItem, titleTextSize) }
}

/**
 * Builds the rows of a store home section from a page of its articles.
 */
object ItemListBuilder {

    fun build(articles: List<Article>, type: CategoryItem, isLargeItem: Boolean): List<ListItem2> =
            articles.buildItemList(type, isLargeItem)

    /**
     * Like [build] with small covers, but an article that already has a row in
     * [itemsWithAdsMap] (keyed by article guid: the section's rows that carry ads) keeps that row.
     */
    fun buildItems(
            articles: List<Article>,
            type: CategoryItem,
            itemsWithAdsMap: Map<String, ListItem2> = emptyMap()
    ): List<ListItem2> {
        val titleTextSize = ManagerLocator.getSettingManager().titleTextSize
        return articles.map { article ->
            itemsWithAdsMap[article.articleGuid]
                    ?: StoreArticleItemViewModel(article, article.isHideRating, type, false, titleTextSize)
        }
    }
}
