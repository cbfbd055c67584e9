/*
 * Declares what a store search screen must do for the code that drives it. That covers showing
 * titles, results, articles and list items, and opening tags, users, publishers, links, campaigns
 * and categories. It also covers reporting state through loading, empty, error, toast, snackbar
 * and dialog calls. It inherits the article, session, category and tag callbacks, so the same
 * object also receives those events.
 */
package app.store.home

import android.view.View
import app.campaign.FeedViewModel
import app.dialog.popup.ListPopupDialog
import app.model3.ListItem
import ui.main.store.SessionCallback
import app.settingcategory.CategoryListView
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.SearchTagListener
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.TagCampaignActivity
import topchart.callback.ArticleLongClickListener
import topchart.callback.CategorySelectListener
import topchart.callback.TagSelectListener

/**
 * View contract for store search, combining article, session, category and tag selection
 * callbacks.
 */
interface StoreSearchView : ArticleLongClickListener, SessionCallback, CategoryListView,SearchTagListener, CategorySelectListener, TagSelectListener {

    fun showTitle(title: String)
    fun hideLoading()
    fun showSearchResult(filterKey: String, isCategorySearch: Boolean)
    fun showArticle(articleDetail: Article, isFanTagArticle: Boolean)
    /**
     * autoScroll defaults to false, so callers that omit it keep the list where it is.
     */
    fun updateAdapterItems(item: List<ListItem>, autoScroll: Boolean = false)

    fun canShowItem(verticalPos: Int): Boolean

    fun showTagPage(tagName: String)
    fun showUserPage(userName: String)
    fun openLink(url: String, title: String)
    /**
     * campaignName may be null, while campaignId must always be given.
     */
    fun openCampaign(campaignName: String?, campaignId: Int)
    fun openPublisherPage(initialData: PublisherPageActivity.InitialData)
    /**
     * The item is nullable; what a null item does is left to the implementation.
     */
    fun showItem(item: ListItem?)
    fun showCampaign(viewModel: FeedViewModel)
    /**
     * categoryId defaults to -1 and sortBy to null, while limit has no default and must be passed,
     * even as null. Kotlin forbids overrides from declaring their own defaults, so these hold for
     * every implementation.
     */
    fun goToTagWithSort(tagName: String, categoryId: Int? = -1, limit: Int?, sortBy: SortBy? = null)
    fun showEmpty()
    fun openTagCampaign(initialData: TagCampaignActivity.InitialData)

    fun showError(message: String)
    fun hideKeyboard()
    fun reloadData()
    fun showDialog(title: String, message: String)

    fun showToast(message: String)
    fun showSnackbar(message: String)
    /**
     * Menu entries use ListPopupDialog.ListItem typed to String, not the model ListItem imported
     * here.
     */
    fun showMenu(anchorView: View, item: List<ListPopupDialog.ListItem<String>>)
    fun showFilter(articalPageState: ArticlePageState)

    /**
     * Opens the store category page. A category opened from a list uses the popular-new cache,
     * without the show-all button.
     */
    fun openCategory(
        categoryId: Int?,
        subCategoryId: Int?,
        tagId: Int?,
        categoryName: String,
        pageType: PageType,
        cacheType: NewCacheType = NewCacheType.POPULAR_NEW,
        categoryTagStyle: CategoryTagStyle,
        categoryGroupType: CategoryGroupType,
        isShowAll: Boolean = false,
        fanFicSpecies: ArticleSpecies? = null,
        selectedTags: List<TagData>? = null
    )

}
