/*
 * Models one article row of a list as a view model built on BaseArticleViewModel. Nullable
 * constructor strings become empty strings before they reach the base class. A numeric loading
 * state picks the first pair of drawable ids, and the retry, loading-start and loading-end
 * callbacks then rewrite the two observable icon fields, so a bound layout shows whichever
 * callback ran last. The same item also builds the detail fragment for a pager position, and it
 * answers list diffing by guid identity and by field-by-field content equality.
 */
package app.articlelist4

import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2

class ArticleDetailItem constructor(
    articleGuid: String?,
    title: String?,
    author: String?,
    imageUrl: String?,
    unpromotedCoverImage: UnPromotedCoverType,
    articleSpecies: String,
    val articleKey: String?,
    private val coverImageUrl: String?,
    val subtitle: String?,
    loadingState: Int,
    coverSize: Int?,
    private val isPromoted: Boolean,
    tags: List<TagData>?,
    articleCoverType: ArticleCoverType,
    blockFlag: Boolean?,
) : BaseArticleViewModel(
    articleGuid = articleGuid ?: "",
    title = title ?: "",
    author = author ?: "",
    category = "",
    imageUrl = imageUrl ?: "",
    unpromotedCoverImage = unpromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = coverSize,
    tags = tags,
    articleCoverType = articleCoverType,
    blockFlag = blockFlag
), ItemCallbacks, ListItem2, ArticleDetailPageItem {

    /**
     * Drawable resource ids start at the retry-state pair; because they are ObservableInt, each
     * set from a state callback notifies the bound views.
     */
    val mainIcon = ObservableInt(R.drawable.ic_un_show_styles_button_)
    val detailIcon = ObservableInt(R.drawable.ic_aro_bwn)

    /**
     * This block must stay below mainIcon and detailIcon, since Kotlin runs initializers in
     * declaration order and the callbacks write to those fields. A loadingState of 1, 2 or 3 picks
     * retry, loading start or loading end; any other value, such as 0, keeps the defaults, which
     * equal the retry pair.
     */
    init {
        when (loadingState) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
            else -> {}
        }
    }

    /**
     * Reads the coverImageHeight float and the unpromotedListItemHeight dimension from resources
     * and hands both, with the context, to ScreenSizeCalculator.calculateItemSize, which returns
     * the width.
     */
    fun getCoverWidth(context: Context): Float {
        val heightProportion = UiHelper.getResourceFloat(context, R.dimen.coverImageHeight)
        val availableHeight = UiHelper.getResourceDimension(context, R.dimen.unpromotedListItemHeight)
        return ScreenSizeCalculator.calculateItemSize(context, heightProportion.toDouble(), availableHeight)
    }

    /**
     * A new Article is built from the guid, image url and title on every read, so two reads never
     * return the same instance.
     */
    override val article: Article get() {
        return Article(articleGuid, imageUrl, this@ArticleDetailItem.title)
    }

    override fun onRetryClick() {
        mainIcon.set(R.drawable.ic_un_show_styles_button_)
        detailIcon.set(R.drawable.ic_aro_bwn)
    }

    override fun onLoadingStart() {
        mainIcon.set(R.drawable.ic_un_show_styles_button_on)
        detailIcon.set(R.drawable.ic_aro_bwm)
    }

    override fun onLoadingEnd() {
        mainIcon.set(R.drawable.ic_un_show_styles_button_next)
        detailIcon.set(R.drawable.ic_aro_bwo)
    }

    /**
     * The pager position and this item's guid together tell the fragment which article it shows
     * and where it sits in the pager.
     */
    override fun createFragmentAt(pos: Long): Fragment {

        val viewPager = ArticleDetailActivity.InitialData.ViewPager(pos)
        return ArticleDetailFragment.FACTORY.create(
            ArticleDetailFragment.InitialData(
                articleGuid,
                viewPager
            )
        )
    }

    override fun createFragment(): Fragment {
        TODO("Not yet implemented")
    }

    /**
     * Identity for diffing is the guid alone, and only another ArticleDetailItem can match. For
     * example, two items with guid "a" and different titles are the same row with changed content.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is ArticleDetailItem && this.articleGuid == other.articleGuid
    }

    /**
     * Most displayed fields are compared with ==, but unpromotedCover is compared by reference, so
     * an equal but distinct cover object counts as a change and triggers a rebind.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ArticleDetailItem && this.articleKey == other.articleKey && this.title == other.title && this.coverImageUrl == other.coverImageUrl
                && this.author == other.author && this.subtitle == other.subtitle && this.imageUrl == other.imageUrl
                && this.unpromotedCover === other.unpromotedCover && this.isChat == other.isChat
    }

    /**
     * Any new item is accepted as an update source; isSameItem below limits matches to the same
     * guid.
     */
    override fun canUpdateFrom(newItem: Item): Boolean = true

    override fun isSameItem(newItem: Item) = newItem is ArticleDetailItem && newItem.articleGuid == this.articleGuid

    override val layoutId get() = R.layout.unpromoted_list_item_layout

    override fun getClickedState(): MutableStateFlow<Boolean> = isClickedState

    /**
     * The pager receives only the guid and the image url, wrapped in ArticleDetailData.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder {
        return ArticleDetailViewPagerInitialDataHolder(
            ArticleDetailData(
                articleGuid,
                imageUrl
            )
        )
    }
}
