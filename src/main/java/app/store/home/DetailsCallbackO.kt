/*
 * Takes store results for one category group, tracked under key, and forwards them to the
 * presenter. onArticle turns the group's articles and the adapter's sub items into a list, emits
 * it on the item channel and refreshes the title index. onItemUpdate and ordinary failures send a
 * text message instead, and the network error sends an empty update. onArticle, onItemUpdate and
 * onFailure all clear loadingCategoryNamesMap()[key]; the other three handlers are empty.
 */
package app.store.home

import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.article.cache.ArticleStoreManager
import app.article.cache.StoreCallback
import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import app.items.ItemListBuilder

class DetailsCallbackO(
    private val presenter: StoreHomePresenter,
    private val categoryGroup: CategoryGroup,
    private val key: String,
) : StoreCallback {

    override fun onArticle(updatedGroup: CategoryGroup?) {
        updatedGroup?.let {
            // The built list mixes the group's articles with whatever sub items the adapter
            // returns for it.
            val itemsTemp = ItemListBuilder.buildItems(
                it.articles,
                CategoryItem.CategoryGroupItem(it),
                itemsWithAdsMap = presenter.adapterBridge().getSubItems(it)
            )

            // The last argument reports whether the list has entries, so an empty build is emitted
            // with false.
            presenter.itemsChannelBridge().tryEmit(
                ItemUpdate(
                    CategoryItem.CategoryGroupItem(it),
                    itemsTemp,
                    itemsTemp.isNotEmpty()
                )
            )
            presenter.view()?.updateAdapterItems(
                presenter.adapterBridge().buildTitleIndex().toList()
            )
        }
        // This is outside let, so loading for key ends even when the updated group is null.
        presenter.loadingCategoryNamesMap()[key] = false
    }

    override fun onResult(categoryInfo: CategoryCacheInfo?) {}

    override fun onErrorMessage(categoryInfo: CategoryCacheInfo?, message: String?) {}

    override fun onList(list: List<CategoryGroup>?) {}

    override fun onItemUpdate(categoryGroup: CategoryGroup?, message: String?) {
        // The callback's own group stands in for a null argument, and a null message is sent as an
        // empty string.
        presenter.messageChannelBridge()
            .tryEmit(CategoryItem.CategoryGroupItem(categoryGroup ?: this.categoryGroup) to (message
                ?: ""))
        presenter.loadingCategoryNamesMap()[key] = false
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        when (message) {
            // The network error produces an empty list marked false instead of a message.
            ArticleStoreManager.NETWORK_ERROR_MESSAGE -> {
                presenter.itemsChannelBridge().tryEmit(
                    ItemUpdate(
                        CategoryItem.CategoryGroupItem(categoryGroup),
                        emptyList(),
                        false
                    )
                )
            }
            else -> {
                // All other messages, including null, are emitted as text keyed by this group.
                presenter.messageChannelBridge()
                    .tryEmit(CategoryItem.CategoryGroupItem(categoryGroup) to (message ?: ""))
            }
        }
        presenter.loadingCategoryNamesMap()[key] = false
    }
}
