/*
 * Extension functions on FeedViewModel turn a CategoryGroup's articles into item lists and publish
 * each list as an ItemUpdate on a shared flow. Each update pairs a header item with its list and a
 * flag that is true only when the list has entries. tryEmit publishes without suspending, so these
 * functions can run outside a coroutine.
 */
package app.campaign

import app.article.CategoryGroup
import app.binding.adapters.ItemUpdate
import kotlinx.coroutines.flow.MutableSharedFlow
import app.items.buildItemList
import kotlinx.coroutines.CoroutineScope

fun FeedViewModel.updateCategoryItems(
    infoUpdate: CategoryGroup,
    scope: CoroutineScope,
    updateItemByType: MutableSharedFlow<ItemUpdate>
) {
    if (infoUpdate.isPinned) {
        // Pinned groups list every category under its own header.
        infoUpdate.categories.forEach {
            val list = it.articles.buildItemList(CategoryItem.CategoryItemGroup(it), true)
            // Flag example: a category whose built list is empty emits false.
            updateItemByType.tryEmit(ItemUpdate(CategoryItem.CategoryItemGroup(it), list, list.isNotEmpty()))
        }
    } else {
        // A group that is not pinned becomes a single update keyed by a CategoryGroupItem.
        val list = infoUpdate.articles.buildItemList(
            CategoryItem.CategoryGroupItem(infoUpdate),
            isAfterTranslateGroup(infoUpdate)
        )
        updateItemByType.tryEmit(ItemUpdate(CategoryItem.CategoryGroupItem(infoUpdate), list, list.isNotEmpty()))
    }
}

fun FeedViewModel.updateFanficSubCategories(
    infoUpdate: CategoryGroup, scope: CoroutineScope, updateItemByType: MutableSharedFlow<ItemUpdate>
) {
    // Emits one update per sub-category, each passing the group's isPinned value to buildItemList.
    infoUpdate.categories.forEach {
        val list = it.articles.buildItemList(
            CategoryItem.FanficCategoryGroupItem(
                infoUpdate, it
            ),
            infoUpdate.isPinned
        )
        updateItemByType.tryEmit(
            ItemUpdate(CategoryItem.FanficCategoryGroupItem(infoUpdate, it), list, list.isNotEmpty())
        )
    }
}
