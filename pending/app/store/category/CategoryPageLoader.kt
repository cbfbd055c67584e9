/*
 * Combines many listener, view and presenter contracts into one type that can also load the next
 * page of a category listing.
 */
package app.store.category

import app.article.CategoryCacheInfo
import app.campaign.ItemClickListener
import app.settingcategory.RefreshView
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import topchart.callback.CategoryClickListener
import app.binding.adapters.BasePresenter
import app.binding.adapters.ItemInteractionListener
import app.binding.adapters.ReadingView
import app.binding.adapters.ChatNovelMessageViewModel

interface CategoryPageLoader : ItemInteractionListener, ReadingView, BasePresenter, ItemClickListener, CategoryClickListener, RefreshView, ChatNovelMessageViewModel {
    /**
     * Every parameter has a default, so callers may pass nothing: type and info are then null and
     * increment is off.
     */
    fun loadNextPage(type: CategoryGroupType? = null, info: CategoryCacheInfo? = null, canIncrement: Boolean = false)
}
