/*
 * Turns an Article into one row for the add-to-list grid and one page source for the article
 * detail pager. The constructor copies the article's fields into BaseArticleViewModel, replacing
 * missing strings with empty ones. Four observable icon values switch together through three state
 * callbacks; the mode argument chooses one of those callbacks at construction. Identity in both
 * list diffing and item updates rests on articleGuid.
 */
package app.addtomylist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2

class ArticleItem(
    override val article: Article,
    mode: Int
) : BaseArticleViewModel(
    articleGuid = article.articleGuid.orEmpty(),
    title = article.articleName.orEmpty(),
    author = article.authorName.orEmpty(),
    category = article.categoryName2.orEmpty(),
    imageUrl = article.thumbnailPath.orEmpty(),
    unpromotedCoverImage = article.unpromotedCoverImage,
    articleSpecies = article.articleSpecies ?: "",
    publisherId = article.userIdPublisher?.toIntOrNull(),
    tags = article.getNewTagData(),
    articleCoverType = article.articleCoverType
),
    ListItem2,
    ArticleDetailPageItem,
    ItemCallbacks {

    private val selected = ObservableBoolean(false)

    /**
     * The starting icon values equal those set by onLoadingStart, so mode 1 and an unknown mode
     * start out looking the same.
     */
    private val _primaryIcon = ObservableInt(2131165314)
    val primaryIcon: ObservableInt
        get() = _primaryIcon

    private val _secondaryIcon = ObservableInt(2131165305)
    val secondaryIcon: ObservableInt
        get() = _secondaryIcon

    private val _tertiaryIcon = ObservableInt(2131165317)

    private val _quaternaryIcon = ObservableInt(2131165308)

    val selectedState: ObservableBoolean
        get() = selected

    override fun getClickedState() = isClickedState


    init {
        // Mode 2 switches to the onLoadingEnd icons and mode 3 to the onRetryClick icons; any
        // other value keeps the starting icons.
        when (mode) {
            1 -> onLoadingStart()
            2 -> onLoadingEnd()
            3 -> onRetryClick()
        }
    }

    override fun createFragment(): Fragment {
        throw NotImplementedError()
    }

    /**
     * articleIndex becomes the pager position in the detail fragment's initial data, next to this
     * item's guid.
     */
    override fun createFragmentAt(articleIndex: Long): Fragment {
        val data = ArticleDetailFragment.InitialData(
            articleGuid,
            ArticleDetailActivity.InitialData.ViewPager(articleIndex)
        )

        return ArticleDetailFragment.newInstance(data)
    }

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder {
        return ArticleDetailViewPagerInitialDataHolder(
            ArticleDetailData(
                articleGuid,
                coverUrl
            )
        )
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ArticleItem && this.articleGuid == item.articleGuid
    }

    /**
     * Content equality looks only at unpromotedCover; the other displayed fields take no part in
     * it.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ArticleItem && unpromotedCover == item.unpromotedCover
    }

    override val layoutRes: Int get() {
        return R.layout.adapter_article_grid
    }

    override fun isSameItem(item: Item): Boolean {
        return item is ArticleItem && item.articleGuid == this.articleGuid
    }

    /**
     * An update is accepted exactly when isSameItem matches, meaning the same guid.
     */
    override fun canUpdateFrom(other: Item): Boolean {
        return isSameItem(other)
    }

    /**
     * Each of the three callbacks sets all four icons at once, so the set never mixes icons from
     * different states.
     */
    override fun onLoadingStart() {
        _primaryIcon.set(2131165314)
        _secondaryIcon.set(2131165305)
        _tertiaryIcon.set(2131165317)
        _quaternaryIcon.set(2131165308)
    }

    override fun onLoadingEnd() {
        _primaryIcon.set(2131165315)
        _secondaryIcon.set(2131165306)
        _tertiaryIcon.set(2131165318)
        _quaternaryIcon.set(2131165309)
    }

    override fun onRetryClick() {
        _primaryIcon.set(2131165316)
        _secondaryIcon.set(2131165307)
        _tertiaryIcon.set(2131165319)
        _quaternaryIcon.set(2131165310)
    }
}
