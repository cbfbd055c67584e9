/*
 * Loads the next batch of articles for a MixedCategory item and emits them as rows. With no
 * categories it emits an empty, replacing update. Otherwise it resets the item's loading flag and
 * requests the batch after categoryId.
 */
package app.store.home

import app.binding.adapters.ItemUpdate
import callback.ItemListBuilder
import app.campaign.CategoryItem
import java.util.concurrent.atomic.AtomicBoolean

suspend fun HomeViewModel.loadTopItemByType(content: CategoryItem.ContentItem) {
    val mixedData = content as CategoryItem.ContentItem.MixedCategory
    if (mixedData.mixCategory.categories.isEmpty()) {
        mixedItemsFlow.emit(ItemUpdate(content, emptyList(), append = false))
        return
    }
    loadingFlags[content.itemId] = AtomicBoolean(false)
    // categoryId is advanced only on success, so a failed request asks for the same number again
    // next time.
    val result = articleStoreCache.resolveArticle(mixedData.mixCategory.categoryId.orZero() + 1, mixedData.mixCategory)
    if (result.isFailure) {
        topChartFlow.emit(content to result.failureOrNull?.second.trimmed())
    } else {
        result.getOrThrow()?.let { (_, articles) ->
            mixedData.mixCategory.categoryId = mixedData.mixCategory.categoryId.orZero() + 1
            val rows = ItemListBuilder.build(articles, content, showHeader = false)
            mixedItemsFlow.emit(ItemUpdate(content, rows, append = rows.isNotEmpty()))
        }
    }
}
