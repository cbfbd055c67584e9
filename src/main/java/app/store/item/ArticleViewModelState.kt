/*
 * Turns an Article into a list card state. The constructor copies the article's fields into the
 * base view model and replaces missing strings with empty ones. The state argument picks one of
 * three looks by setting an observable alpha and two observable color values. The same object
 * drives list diffing, which keys on the article guid and compares a few content fields, and it
 * builds the detail fragment or view pager holder for its article.
 */
package app.store.item

import android.content.Context
import android.text.SpannedString
import android.text.Spanned
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.getResourceDimension
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel

/**
 * userIdPublisher is parsed with toIntOrNull, so a missing or non-numeric id gives a null
 * publisherId rather than an exception.
 */
class ArticleViewModelState(override val article: Article, state: Int) : BaseArticleViewModel(
    articleGuid = article.articleGuid.orEmpty(),
    title = article.articleName.orEmpty(),
    author = article.authorName.orEmpty(),
    category = article.categoryName2.orEmpty(),
    imageUrl = article.thumbnailPath.orEmpty(),
    unpromotedCoverImage = article.unpromotedCoverImage,
    articleSpecies = article.articleSpecies.orEmpty(),
    publisherId = article.userIdPublisher?.toIntOrNull(),
    tags = article.getNewTagData(),
    articleCoverType = article.articleCoverType,
    blockFlag = article.getFanFicAiCoverAxis()
), ListItem2, ItemCallbacks, ArticleDetailPageItem {

    override val layoutRes: Int get() = R.layout.recyclerview_item_new_you_may_also_like

    /**
     * Matches on articleGuid only, the same rule areItemsTheSame uses, so two states for one
     * article count as the same item whatever their look.
     */
    override fun isSameItem(item: Item): Boolean = item is ArticleViewModelState && item.articleGuid == this.articleGuid
    override fun canUpdateFrom(item: Item): Boolean = true
    override fun getClickedState() = isClickedState

    val titleColorRes = ObservableInt(2131167132)
    val subtitleColorRes = ObservableInt(2131167129)
    val alpha = ObservableFloat(1f)

    /**
     * This property indicates if this article is a collaboration.
     */
    private val isCollaboration: Boolean = article.isCollaboration()

    /** The card's line under the title: the author. */
    val articleSubtitle: Spanned get() = SpannedString(author)

    /**
     * State 1 writes the same values as the field defaults. States 2 and 3 drop alpha to 0.9 and
     * switch both colors. Any other value, such as 0, runs no handler and keeps the defaults.
     */
    init {
        // the state picks the initial look of the card
        when (state) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
        }
    }

    fun getCoverWidth(context: Context): Float {
        // The item width is computed from the context with factor 1.1 and the
        // card_item_margin_bottom dimension.
        val itemWidth = ScreenSizeCalculator.calculateItemSize(
            context,
            1.1,
            getResourceDimension(context, R.dimen.card_item_margin_bottom)
        )
        // Caps the width at 400 dp in pixels: a computed width above dpToPx(400f) returns that
        // cap, and a narrower width is returned unchanged.
        return if (itemWidth < dpToPx(400f)) itemWidth else dpToPx(400f)
    }

    override fun onRetryClick() {
        alpha.set(1.0f)
        titleColorRes.set(2131167132)
        subtitleColorRes.set(2131167129)
    }

    override fun onLoadingStart() {
        alpha.set(0.9f)
        titleColorRes.set(2131167133)
        subtitleColorRes.set(2131167130)
    }

    override fun onLoadingEnd() {
        alpha.set(0.9f)
        titleColorRes.set(2131167134)
        subtitleColorRes.set(2131167131)
    }

    override fun createFragmentAt(position: Long): Fragment {
        val factory = ArticleDetailFragment.FACTORY
        // The given position becomes the view pager's initial position, paired with this article's
        // guid.
        val initialData = ArticleDetailFragment.InitialData(
            articleGuid = articleGuid,
            extraInitialData = ArticleDetailActivity.InitialData.ViewPager(initialPosition = position)
        )
        return factory.create(initialData)
    }

    override fun createFragment(): Fragment = TODO()

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ArticleViewModelState) {
            item.articleGuid == this.articleGuid
        } else {
            false
        }
    }

    /**
     * Only image URL, title and category are compared, so a change to the author or tags alone
     * does not mark the contents as changed.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is ArticleViewModelState) {
            item.imageUrl == this.imageUrl &&
                    item.title == this.title &&
                    item.category == this.category // Compare relevant fields
        } else {
            false
        }
    }

    /**
     * Wraps this article's guid and cover URL for the detail view pager.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder =
        ArticleDetailViewPagerInitialDataHolder(
            articleDetailData = ArticleDetailData(
                articleGuid = articleGuid,
                articleImageUrl = coverUrl
            )
        )
}
