/*
 * Declares what the article home screen must do for its presenter: show banners, messages and
 * sections, and open species listings and categories, on top of the click and selection callbacks
 * it inherits.
 */
package app.store.home2

import app.banner.BannerView2
import app.binding.adapters.BasePresenter
import app.campaign.ItemClickListener
import app.store.home.HeaderViewModel
import app.store.home.ItemSelectionListener
import com.dorvoza.readawrite.ui.store.articleinpromote.CampaignArticleInPromoteFragment
import app.model3.ListItem
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteRecyclerViewWithTitleAdapterItem

interface ArticleHomeView :
    BannerView2,
    ItemClickListener,
    BasePresenter,
    ItemSelectionListener
{

    fun onBannerSelected(event: ListItem)

    fun showMessage(messageType: Int, message: String)

    fun addSection(item: LunarWriteRecyclerViewWithTitleAdapterItem)

    fun showSpeciesArticles(orderItem: ListItem, selectedSpecies: ArticleSpecies)

    // The argument's static type picks this overload or the header one at compile time.
    fun openCategory(articleModel: CampaignArticleInPromoteFragment)

    /** A tap on a sub-article header's tag strip opens its category. */
    fun openCategory(header: HeaderViewModel)
}
