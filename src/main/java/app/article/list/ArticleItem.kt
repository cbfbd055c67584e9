/*
 * Models one article row in a category or fan-tag list. Most constructor values go to
 * ArticleCardItem, and implementing ArticleDetailPageItem lets the row open an article detail
 * fragment inside a pager. The isCompact flag picks the layout and text sizes, and count, the
 * row's rank, picks the margin. areItemsTheSame and areContentsSame drive list diffing by category
 * and rank, while isSameItem and canUpdateFrom match by article guid.
 */
package app.article.list

import android.content.Context
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.binding.adapters.ResourceUtils
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ListItem2
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder

class ArticleItem(
    val categoryId: Int,
    val categoryGroupName: String,
    itemId: Int,
    categoryName: String,
    articleGuid: String,
    title: String,
    imageUrl: String,
    unPromotedCoverImage: UnPromotedCoverType,
    categoryStyle: CategoryTagStyle,
    articleSpecies: ArticleSpecies,
    count: Int,
    val authorName: String,
    val tagName: String? = null,
    private val tagId: Int? = null,
    private val tagGroupId: Int? = null,
    val isCompact: Boolean,
    favorite: Boolean? = null,
    val newCategoryId: Int? = null,

    private val isWide: Boolean = false,
    private val hasCover: Boolean = false,

    internetSavingFlow: Boolean?,
    userIdPublisher: Int?,
    private val isCollaboration: Boolean,
    tagList: List<TagData>?,
    extraId: Int?,
    val tagData: TagData?,
    listPosition: Int?,
    articleCoverType: ArticleCoverType,
) : ArticleCardItem(
    itemId,
    categoryName,
    articleGuid,
    title,
    imageUrl,
    unPromotedCoverImage,
    categoryStyle,
    articleSpecies,
    count,
    internetSavingFlow,
    extraId,
    listPosition,
    userIdPublisher,
    tagList,
    articleCoverType = articleCoverType,
    isFavorite = favorite,
    fanFicCoverAxis = newCategoryId
), ArticleDetailPageItem {

    // Items after the first three in the full layout use a different margin attribute
    val marginResId =
        ResourceUtils.getResourceId(if (count > 3 && !isCompact) R.attr.dimen20 else R.attr.dimen0)

    /** The row's text sizes, one step smaller in the compact list. */
    val textSize = ObservableInt(if (isCompact) R.dimen.text_desc_lvl3 else R.dimen.text_desc_lvl2)

    /**
     * Holds a dimen resource id, not a pixel size. As an ObservableInt it can be bound and
     * observed, though nothing here changes it after construction.
     */
    val titleTextSize = ObservableInt(if (isCompact) R.dimen.text_lvl3 else R.dimen.text_lvl2)

    /**
     * Resolved once, when the item is constructed, from the current theme attribute.
     */
    val publisherNameColor: Int = ResourceUtils.getColorOfAttribute(R.attr.default_text_color)

    /**
     * Stored in pixels: 30dp converted when hasCover is true, otherwise 0.
     */
    private val elevation = UiHelper.dpToPx(if (hasCover) 30f else 0f)

    override val layoutId: Int get() {
        return if (isCompact) R.layout.recyclerview_item_wink_feature else R.layout.recyclerview_item_top_chart_item_fan_fic_page
    }

    override val coverRatio: Float get() {
        return elevation
    }

    /**
     * Returns -1f for rows that are not wide, so a caller must treat a negative result as "no
     * computed width". Otherwise the width comes from the screen size, the detail image margin and
     * 30dp of content padding.
     */
    fun calculateWidth(context: Context): Float {
        if (!isWide) return -1f

        val width = ScreenSizeCalculator.calculateItemSize(
            context,
            1.2,
            horizontalMargins = UiHelper.getResourceDimension(context, R.dimen.activity_detail_image_margin),
            contentPadding = UiHelper.dpToPx(30f).toDouble()
        )

        // Width is capped at 400dp
        return if (width < UiHelper.dpToPx(400f)) width else UiHelper.dpToPx(400f)
    }

    /**
     * List items of this type open through createFragmentAt; calling createFragment always
     * throws.
     */
    override fun createFragment(): Fragment {
        throw UnsupportedOperationException("ArticleItem opens through createFragmentAt")
    }

    /**
     * Uses the given itemId, not the article, to set up the pager entry, while the article itself
     * is named by articleGuid.
     */
    override fun createFragmentAt(itemId: Long): Fragment {
        val initialData = ArticleDetailFragment.InitialData(
            articleGuid,
            ArticleDetailActivity.InitialData.ViewPager(itemId)
        )
        return ArticleDetailFragment.newInstance(initialData)
    }


    /**
     * Gives the pager only the guid and the URL from getDisplayUrl().
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder {
        return ArticleDetailViewPagerInitialDataHolder(ArticleDetailData(articleGuid = articleGuid, articleImageUrl = getDisplayUrl()))
    }

    /**
     * Identity here rests on category, rank (count) and firstValue, not on the guid. A different
     * article at the same rank in the same category can still count as the same row, and
     * areContentsSame then decides whether it is rebound.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ArticleItem) {
            item.categoryId == categoryId
                    && item.count == count
                    && item.firstValue == firstValue
        } else false
    }

    /**
     * Title and image are not compared here. A null tagData on both sides compares equal through
     * the safe calls. If only one side is null, the rows differ unless the other side's fields are
     * null too.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is ArticleItem) {
            return false
        }
        return item.categoryGroupName == categoryGroupName
                && item.isCompact == isCompact
                && item.secondValue == secondValue
                && item.authorName == authorName
                && item.tagName == tagName
                && item.tagData?.tag_name == tagData?.tag_name
                && item.tagData?.tag_id == tagData?.tag_id
                && item.tagData?.tag_type == tagData?.tag_type
    }

    /**
     * A non-ArticleItem casts to null, and null never equals this guid, so the result is false.
     */
    override fun isSameItem(item: Item): Boolean {
        return (item as? ArticleItem)?.articleGuid == articleGuid
    }

    /**
     * Any ArticleItem with the same guid can update this one, whatever its category or rank.
     */
    override fun canUpdateFrom(item: Item): Boolean {
        return isSameItem(item)
    }

    /**
     * Takes the id from ArticleDetailPageItem's default implementation.
     */
    override fun getItemId(position: Int): Long {
        return super<ArticleDetailPageItem>.getItemId(position)
    }

    /**
     * Builds a new Article from the guid on every read.
     */
    override val article: Article
        get() = Article(articleGuid)

    /** Text appearance of the block row's category label; 0 keeps the layout's own, and nothing sets another. */
    val labelStyle: Int = 0
}
