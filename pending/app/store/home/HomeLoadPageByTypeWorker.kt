package app.store.home

import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import app.items.ItemListBuilder
import app.campaign.CategoryItem.ContentItem
import com.dorvoza.readawrite.business.articles.CategoryGroupType

/**
 * Loads the next cached page of the item and emits either the error or the loaded items.
 */
private suspend fun HomeViewModel.loadPageByType(
    item: ContentItem
) {
    // Items without a ContentItem form are skipped; ChatOriginal and Translate groups yield no
    // cache, so nothing is emitted for them.
    val contentItem = ContentItem.fromItem(item) ?: return
    val cache = when (contentItem.groupType) {
        CategoryGroupType.CategoryCache -> loadCategoryPage(item, SubGroupSource(contentItem))
        CategoryGroupType.ChatOriginal -> null
        CategoryGroupType.Translate -> null
    }

    // A failure with no error value emits nothing.
    if (cache?.isFailure() == true) {
        cache.getFailure()?.let { error ->
            errorEvents.emit(item to error)
        }
    } else {
        val successValue = cache?.getSuccess()
        // The cache page advances only on success, so a failed or empty-cache call retries the
        // same page next time; append is false when zero articles arrive.
        if (successValue != null) {
            contentItem.cachePage++
            itemUpdates.emit(ItemUpdate(
                type = item,
                items = ItemListBuilder.build(
                    successValue.getArticles(),
                    item,
                    item is CategoryItem.ContentItem.SubCategoryCache
                ),
                append = successValue.getArticles().isNotEmpty()
            ))
        }
    }
}
