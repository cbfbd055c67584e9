/*
 * Contract for a category filter screen that joins tag search, tag listeners and item counts with
 * category, species, tag-style and page-type settings. setCategoryData takes one of two shapes:
 * subcategory view models with a set of ids, or list items with related tags and a map of related
 * tags keyed by integer.
 */
package app.store.category

import app.callback3.Either
import app.model3.ListItem
import com.dorvoza.readawrite.ui.store.SearchTagListener
import app.search.SearchTagView
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import storecategory.HasCategoryTagListener

interface CategoryFilterView : SearchTagView, SearchTagListener, CategoryCountView, HasCategoryTagListener {
    val categoryId: Int?
    fun setCategoryData(data: Either<Pair<List<SubCategoryItemViewModel>, LinkedHashSet<Int>>, Triple<List<ListItem>, List<RelateTags>, MutableMap<Int, List<RelateTags>>>>)
    val groupType: CategoryGroupType
    val species: ArticleSpecies
    val tagStyle: CategoryTagStyle
    fun setFreeOnly(accent: Boolean)
    val isSelected: Boolean
    val isEnabled: Boolean
    fun showRelatedTags(tags: List<TagViewModel>)
    fun hasTags(): Boolean
    fun showTitle(title: String)
    fun clearAll()
    fun showRecentDonations(items: List<RecentDonatedArticleItemData>)
    fun showSuggestedTags(tags: List<TagViewModel>)
    val pageType: PageType
    fun setBusy(state: Boolean)
    fun refreshTags()
    /**
     * The flag is nullable, so a view may report no flag at all, which is distinct from true or
     * false.
     */
    val flag: Boolean?
    fun setVisibleFlag(value: Boolean)
    fun containsTag(tagName: String): Boolean
    /**
     * Shows search results as TagData, the same type held in the map from getTagDataMap.
     */
    fun showSearchTags(tags: List<TagData>)
    /**
     * The chosen tags by name, in the order they were chosen.
     */
    fun getTagDataMap(): Map<String, TagData>
}
