/*
 * A feed page whose item list is a group item, a page-type item and, only when contentsBelow is
 * true, a spacer. updateTopArticles later finds that page-type item and fills it with a title, an
 * icon, one span and the given articles. setHasExtraItem changes only what the next createItems
 * call returns.
 */
package storecategory

import androidx.lifecycle.LifecycleOwner
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.ItemUpdate
import app.binding.adapters.ResourceUtils
import app.campaign.CategoryItem
import app.campaign.FeedViewModel
import app.campaign.ItemClickListener
import kotlinx.coroutines.flow.SharedFlow
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import kotlinx.coroutines.CoroutineScope

class StoreCategoryTopArticlesPage(
    isVisible: Boolean,
    pageType: PageType,
    private val categoryName: String,
    presenter: ItemClickListener,
    scope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
    private var contentsBelow: Boolean,
    updateItemByType: SharedFlow<ItemUpdate>,
    handleFailByType: SharedFlow<Pair<CategoryItem, String>>,
) : FeedViewModel(
    null,
    isVisible,
    pageType,
    presenter,
    scope,
    lifecycleOwner,
    updateItemByType,
    handleFailByType,
) {
    override fun createItems(): List<CategoryItem> {
        // takeIf yields null when contentsBelow is false, and listOfNotNull drops it, so the list
        // holds two or three items.
        return listOfNotNull(
            CategoryItem.CategoryItemGroup(),
            CategoryItem.PageTypeItem(pageTypeKey),
            CategoryItem.SpacerItem(spacerHeight).takeIf { contentsBelow }
        )
    }

    fun setHasExtraItem(hasExtraItem: Boolean) {
        this.contentsBelow = hasExtraItem
    }

    /**
     * The item is found by equality with a fresh PageTypeItem for the same key; a null lookup
     * skips every step below.
     */
    fun updateTopArticles(topArticlesInCategoryViewModels: List<ListItem2>) {
        (findItem(CategoryItem.PageTypeItem(pageTypeKey)) as HomeRecyclerViewHorizontalWithTitleAdapterItem?)?.let {
            // The title is the resource string, then a space, then categoryName.
            it.title.set(UiHelper.getString(R.string.popular_articles) + " " + categoryName)
            it.leftIcon.set(ResourceUtils.getDrawable(R.drawable.fire_icon))
            it.setSpanCount(1)
            it.appendItems(topArticlesInCategoryViewModels, false)
        }
    }
}
