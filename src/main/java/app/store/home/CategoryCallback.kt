/*
 * Takes store results for the category group tracked under key and routes them to the presenter's
 * adapter and its item and message channels. onArticle updates the adapter in a coroutine on the
 * presenter's scope. It chooses the fanfic subcategory path or the plain category path from the
 * page type, then rebuilds the title index. onItemUpdate and onFailure emit either a text message
 * or empty item updates. onArticle, onItemUpdate and onFailure each set
 * loadingCategoryNamesMap()[key] to false; onResult, onErrorMessage and onList ignore their input.
 */
package app.store.home

import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.article.cache.StoreCallback
import app.article.cache.ArticleStoreManager
import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import app.campaign.updateCategoryItems
import app.campaign.updateFanficSubCategories
import com.dorvoza.readawrite.business.articles.store.model.PageType
import kotlinx.coroutines.launch

class CategoryCallback(
    private val presenter: StoreHomePresenter,
    private val categoryGroup: CategoryGroup,
    private val key: String,
) : StoreCallback {

    override fun onArticle(updatedGroup: CategoryGroup?) {
        updatedGroup?.let {
            // Both update paths get the same scope and item channel that the presenter uses for
            // this launch.
            presenter.coroutineScopeBridge().launch {
                when (presenter.getPageType()) {
                    is PageType.FANFIC ->
                        presenter.adapterBridge().updateFanficSubCategories(
                            it,
                            presenter.coroutineScopeBridge(),
                            presenter.itemsChannelBridge()
                        )
                    else ->
                        presenter.adapterBridge().updateCategoryItems(
                            it,
                            presenter.coroutineScopeBridge(),
                            presenter.itemsChannelBridge()
                        )
                }

                // This runs after the when, so the title index is built from the adapter after its
                // update.
                presenter.view()?.updateAdapterItems(
                    presenter.adapterBridge().buildTitleIndex().toList()
                )
            }
        }
        // This runs right after launch returns and does not wait for the launched update, so
        // loading can end before the adapter changes; it also runs when the group is null.
        presenter.loadingCategoryNamesMap()[key] = false
    }

    override fun onResult(article: CategoryCacheInfo?) {}

    override fun onErrorMessage(article: CategoryCacheInfo?, message: String?) {}

    override fun onList(list: List<CategoryGroup>?) {}

    override fun onItemUpdate(updatedGroup: CategoryGroup?, message: String?) {
        // The updated group is used if present, otherwise the constructor's group; a null message
        // becomes an empty string.
        presenter.messageChannelBridge()
            .tryEmit(CategoryItem.CategoryGroupItem(updatedGroup ?: categoryGroup) to (message
                ?: ""))
        presenter.loadingCategoryNamesMap()[key] = false
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        when (message) {
            ArticleStoreManager.NETWORK_ERROR_MESSAGE -> {
                // For the network error, fanfic pages emit one empty update per category, each
                // keyed by a FanficCategoryGroupItem. For example, a group with three categories
                // emits three updates, and one with none emits nothing. Other page types emit one
                // empty update for the whole group.
                when (presenter.getPageType()) {
                    is PageType.FANFIC -> {
                        categoryGroup.categories.forEach { category ->
                            presenter.itemsChannelBridge().tryEmit(
                                ItemUpdate(
                                    CategoryItem.FanficCategoryGroupItem(categoryGroup, category),
                                    emptyList(),
                                    false
                                )
                            )
                        }
                    }
                    else ->
                        presenter.itemsChannelBridge().tryEmit(
                            ItemUpdate(
                                CategoryItem.CategoryGroupItem(categoryGroup),
                                emptyList(),
                                false
                            )
                        )
                }
            }
            else -> {
                // Messages other than the network error, null included, go out as text on the
                // message channel, keyed by the whole group.
                presenter.messageChannelBridge()
                    .tryEmit(CategoryItem.CategoryGroupItem(categoryGroup) to (message ?: ""))
            }
        }
        presenter.loadingCategoryNamesMap()[key] = false
    }
}
