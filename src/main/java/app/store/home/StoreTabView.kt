/*
 * Gathers every callback the store tab must answer: article, item, tag, category, group and book
 * clicks, banner and reading events, setting changes and refresh. It adds the tab's own lifecycle
 * and display calls, so one implementing object receives all of them.
 */
package app.store.home

import app.binding.adapters.BasePresenter
import app.binding.adapters.BooleanCallback
import app.binding.adapters.BookActionListener
import app.binding.adapters.ItemClickListener
import app.binding.adapters.ReadingView
import app.banner.BannerView2
import app.campaign.CategoryItem
import app.readinghistory.ResultCallback
import app.settingcategory.CategoryEditView
import app.settingcategory.RefreshView
import storearticle.GridArticleListener
import topchart.callback.ArticleClickListener
import topchart.callback.CategoryClickListener
import topchart.callback.FanTagClickListener
import topchart.callback.GroupClickListener
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.store.TagClickListener

/**
 * Two listeners share the simple name ItemClickListener, so the campaign one is written with its
 * full package.
 */
interface StoreTabView : BannerView2,
        BooleanCallback,
        ArticleClickListener,
        ItemClickListener,
        app.campaign.ItemClickListener,
        GridArticleListener,
        ISettingManager.OnSavingModeChangedListener,
        ISettingManager.OnShowAllCoverChangedListener,
        ISettingManager.OnTextSizeChangedListener,
        BasePresenter,
        RefreshView,
        CategoryEditView,
        ResultCallback,
        app.campaign.Refreshable,
        TagClickListener,
        CategoryClickListener,
        FanTagClickListener,
        GroupClickListener,
        BookActionListener,
        ReadingView {
    fun setSavingModeEnabled(enabled: Boolean)
    fun setSearchView(view: StoreSearchView)
    fun setFilter(filter: CategoryItem?)
    fun showEmptyState()
    fun refreshList()
    fun onDestroy()
    fun onDestroyView()

    /**
     * Repeating onRefresh as an abstract override makes implementations supply one onRefresh that
     * serves each supertype declaring it.
     */
    override fun onRefresh()
}
