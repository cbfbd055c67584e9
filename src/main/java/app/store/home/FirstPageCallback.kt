/*
 * Handles results for the store home's first page. onList clears the adapter's category groups and
 * refills them in the way the page type needs. For fanfic pages it also loads popular tags. It
 * marks each group, or each pinned group's categories, as not loading, then ends loading, reorders
 * sections and rebuilds the title index. onArticle and onItemUpdate do their work in coroutines on
 * the presenter's scope. onFailure shows the message through the adapter. This callback keeps no
 * key and never reads the loading map.
 */
package app.store.home

import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.article.cache.StoreCallback
import app.campaign.CategoryItem
import app.campaign.updateCategoryItems
import app.campaign.updateFanficSubCategories
import com.dorvoza.readawrite.business.articles.store.model.PageType
import kotlinx.coroutines.launch

class FirstPageCallback(
    private val presenter: StoreHomePresenter,
) : StoreCallback {
    override fun onArticle(updatedGroup: CategoryGroup?) {
        // Same page-type split as in CategoryCallback; the title index is rebuilt only after the
        // adapter update inside the coroutine.
        updatedGroup?.let {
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

                presenter.view()?.updateAdapterItems(
                    presenter.adapterBridge().buildTitleIndex().toList()
                )
            }
        }
    }

    override fun onResult(categoryInfo: CategoryCacheInfo?) {}

    override fun onErrorMessage(categoryInfo: CategoryCacheInfo?, message: String?) {}

    override fun onList(list: List<CategoryGroup>?) {
        list?.apply {
            // The reset runs before either fill call below.
            presenter.adapterBridge().resetCategoryGroups()
            // Fanfic pages fill through updateCategoryItems and other pages through
            // updateCategoryGroups; both get the presenter's item and message flows.
            when (presenter.getPageType()) {
                is PageType.FANFIC -> presenter.adapterBridge().updateCategoryItems(
                    this,
                    presenter.itemsFlow,
                    presenter.messageFlow
                )
                else -> presenter.adapterBridge().updateCategoryGroups(
                    this,
                    presenter.itemsFlow,
                    presenter.messageFlow
                )
            }

            this.forEach {
                when (presenter.getPageType()) {
                    is PageType.FANFIC -> {
                        // Popular tags are requested once per group, and only on fanfic pages.
                        presenter.loadPopularTag(it)
                    }
                    else -> {
                    }
                }
                // Pinned groups are tracked by each category's name, other groups by group name.
                // For example, a pinned group with categories A and B sets keys A and B to false,
                // while an unpinned group G sets key G.
                if (it.isPinned) {
                    it.categories.forEach { categoryItem ->
                        presenter.loadingCategoryNamesMap()[categoryItem.name] = false
                    }
                } else presenter.loadingCategoryNamesMap()[it.groupName] = false
            }
        }
        // This runs outside apply, so a null list still ends loading, reorders sections and
        // refreshes the view.
        presenter.isLoadingBridge(false)
        presenter.adapterBridge().reorderSections(presenter.getPageType())
        // This passes true as a second argument, which no other updateAdapterItems call in these
        // callbacks does.
        presenter.view()?.updateAdapterItems(
            presenter.adapterBridge().buildTitleIndex().toList(),
            true
        )
    }

    override fun onItemUpdate(updatedGroup: CategoryGroup?, message: String?) {
        // Unlike the per-group callbacks, this emits from a launched coroutine and does not touch
        // the loading map.
        presenter.coroutineScopeBridge().launch {
            when (presenter.getPageType()) {
                is PageType.FANFIC -> {
                    // On fanfic pages each category gets its own message; a null group or null
                    // categories emits nothing.
                    updatedGroup?.categories?.forEach { category ->
                        presenter.messageChannelBridge()
                            .tryEmit(
                                CategoryItem.FanficCategoryGroupItem(
                                    updatedGroup,
                                    category
                                ) to (message ?: "")
                            )
                    }
                }
                else -> {
                    presenter.messageChannelBridge()
                        .tryEmit(CategoryItem.CategoryGroupItem(updatedGroup) to (message ?: ""))
                }
            }
        }
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        // The message is added to the adapter before the title index is rebuilt, so the rebuilt
        // list includes it; loading ends only after that refresh.
        presenter.adapterBridge().addFirstItemMessage(message)
        presenter.view()?.updateAdapterItems(
            presenter.adapterBridge().buildTitleIndex().toList()
        )
        presenter.isLoadingBridge(false)
        presenter.adapterBridge().showCategoryErrorMessage(message)
    }
}
