/*
 * Wraps an Article as a cover card and exposes cover geometry, stats, tag chips, text sizes and
 * theme colours to data binding. Most values are fixed at construction. The cover size, cover
 * radius, stats text size and badge spacing are ObservableInt fields that one of three preset
 * methods rewrites, and the constructor's textSize picks the preset during init. Spacing and
 * padding fall to zero only for a highlighted collaboration. Diffing treats cards with the same
 * guid as the same item but compares only the unpromoted cover for contents, and createFragmentAt
 * opens the detail pager at a given position.
 */
package app.store.articlecard

import android.text.Spanned
import android.text.SpannedString
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.utils.UiHelper
import app.binding.adapters.ResourceUtils
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.article.list2.fromTagData
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import articleinfo.ArticleInfo
import kotlinx.coroutines.flow.MutableStateFlow

class ArticleCoverItem(
    override val article: Article,
    val isHighlighted: Boolean,
    val isCollaboration: Boolean,
    textSize: Int
) : BaseArticleViewModel(
    articleGuid = article.articleGuid ?: "",
    title = article.articleName ?: "",
    author = article.authorName ?: "",
    category = article.categoryName2 ?: "",
    imageUrl = article.thumbnailPath ?: "",
    unpromotedCoverImage = article.unpromotedCoverImage,
    articleSpecies = article.articleSpecies ?: "",
    publisherId = article.userIdPublisher?.toIntOrNull(),
    tags = article.getNewTagData(),
    articleCoverType = article.articleCoverType,
    blockFlag = article.getFanFicAiCoverAxis()
), ListItem2, ArticleDetailPageItem, ItemCallbacks {

    // Spacing is dropped only when both flags are set
    private val isHighlightedCollaboration: Boolean = isCollaboration && isHighlighted

    /**
     * Example: a highlighted collaboration gets 0f, and every other flag combination gets 6 dp,
     * converted to pixels once at construction.
     */
    private val cornerSpacing: Float = if (isHighlightedCollaboration) {
        0f
    } else {
        UiHelper.dpToPx(6.0f)
    }

    /**
     * Follows the same rule with 3 dp. It is also returned as both start and end padding.
     */
    private val coverSpacing: Float = if (isHighlightedCollaboration) {
        0f
    } else {
        UiHelper.dpToPx(3.0f)
    }
    /**
     * Both fields hold dimension resource ids rather than pixels. They start on the first preset's
     * values and are rewritten by the preset methods.
     */
    private val coverSize2: ObservableInt = ObservableInt(R.dimen.item_article_cover_width)
    private val coverRadius: ObservableInt = ObservableInt(R.dimen.item_radius)

    /**
     * Unlike ArticleListItem, this takes the hide-rating flag straight from the article. Its
     * textSize field is rewritten by each preset.
     */
    private val stats: ArticleInfo = ArticleInfo(
        articleCount = article.chapterCount,
        readCount = article.getViewCountForSpecies().toInt(),
        ratingCount = article.ratingCount,
        isNovel = isChat,
        shouldCountAsComment = article.isHideRating,
        color = R.dimen.item_article_info_text_size
    )

    /**
     * Holds a pixel value, unlike the resource ids above. It is 3 dp in the first two presets and
     * 1 dp in the third.
     */
    private val badgeSpacing: ObservableInt = ObservableInt(UiHelper.dpToPx(3.0f).toInt())

    /**
     * Recomputed on every read, and a null tag_list gives an empty list.
     */
    val tagItems: List<ListItem2> get() = this.article.tag_list?.let { it.fromTagData() } ?: emptyList()
    /**
     * Snapshots taken at construction, unlike tagItems.
     */
    val isEnded: Boolean = this.article.isEnd
    val isMtl: Boolean = this.article.isMtl
    val isSelling: Boolean = this.article.isSelling

    /**
     * Exposes the private fields to binding expressions. The ObservableInts returned are the same
     * instances the presets change, so bound views see each update.
     */
    fun getCoverSpacing(): Float = coverSpacing
    fun getCoverSize2(): ObservableInt = coverSize2
    fun getCoverRadius(): ObservableInt = coverRadius
    fun getCornerSpacing(): Float = cornerSpacing
    fun getStats(): ArticleInfo = stats
    fun getBadgeSpacing(): ObservableInt = badgeSpacing

    /** The synopsis shown under the title. */
    val content: Spanned = SpannedString(article.articleSynopsis ?: "")
    val isTitleVisible: Boolean = true
    /** The stats row is always built, so it is always shown. */
    val isInfoVisible: Boolean = true
    /** Inert: nothing gives this card a subtitle, so it stays hidden. */
    val isSubtitleVisible: Boolean = false
    /**
     * Resolved to pixels once when the item is built. The presets never change it.
     */
    val titleTextSize: ObservableInt = ObservableInt(UiHelper.getDimension(R.dimen.text_size_large_body).toInt())
    val contentTextSize: ObservableInt = ObservableInt(UiHelper.getDimension(R.dimen.text_size_normal_body).toInt())
    /** Inert: nothing sets it; the action frame keeps no extra top space. */
    val topSpace: ObservableInt = ObservableInt(0)
    /**
     * Mirrors isInfoVisible, so it is always true.
     */
    val isArticleInfoVisible: Boolean get() = isInfoVisible
    /** Inert: nothing gives this card a "more" label, so it stays hidden. */
    val moreText: String = ""
    /** Inert: see moreText. */
    val isMoreTextVisible: Boolean = false
    /** Inert: nothing gives this card a count label. */
    val countText: Spanned = SpannedString("")
    /**
     * Both sides reuse coverSpacing. For example, a highlighted collaboration gets 0 on each side,
     * and any other card gets 3 dp.
     */
    fun getPaddingStart(): Float = coverSpacing
    fun getPaddingEnd(): Float = coverSpacing
    /**
     * Theme colours are resolved once when the item is built.
     */
    val infoBackground: ObservableInt = ObservableInt(ResourceUtils.getThemeColor(R.attr.default_background_color))
    val countTextColor: ObservableInt = ObservableInt(ResourceUtils.getThemeColor(R.attr.light_text_color))
    val textColor: ObservableInt = ObservableInt(ResourceUtils.getThemeColor(R.attr.default_text_color))

    /**
     * This block must stay below the fields it writes, because Kotlin runs initializers and init
     * blocks in declaration order. The values 1, 2 and 3 pick presets one to three. For example, 2
     * selects the _2 cover size, the _2 radius, the _2 stats text size and 3 dp badge spacing. Any
     * other value runs no preset and keeps the initial values.
     */
    init {
        when (textSize) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
        }
    }

    /**
     * Returns the base class's shared flow itself rather than a copy.
     */
    override fun getClickedState(): MutableStateFlow<Boolean> = isClickedState

    /**
     * Builds a new holder on each call from the guid, which is empty if null, and the thumbnail
     * URL.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder = ArticleDetailViewPagerInitialDataHolder(
        ArticleDetailData(
            articleGuid = articleGuid ?: "",
            articleImageUrl = imageUrl
        )
    )

    /**
     * Builds a new detail fragment for pager position pos, and a null guid becomes an empty
     * string.
     */
    override fun createFragmentAt(pos: Long): Fragment {
        return ArticleDetailFragment.fromInitialData(
            ArticleDetailFragment.InitialData(
                articleGuid = articleGuid ?: "",
                extraInitialData = ArticleDetailActivity.InitialData.ViewPager(pos)
            )
        )
    }

    override fun createFragment(): Fragment {
        TODO()
    }

    /**
     * Only the unpromoted cover is compared. A card whose title, stats or tags changed but whose
     * cover did not is reported as having the same contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is ArticleCoverItem && this.unpromotedCover == item.unpromotedCover

    override fun areItemsTheSame(item: ListItem2): Boolean = item is ArticleCoverItem && this.articleGuid == item.articleGuid

    override fun canUpdateFrom(item: Item): Boolean = this.isSameItem(item)

    /**
     * Matches only another ArticleCoverItem with the same guid, and canUpdateFrom delegates here.
     */
    override fun isSameItem(item: Item): Boolean = item is ArticleCoverItem && item.articleGuid == this.articleGuid

    // The cover card whose binding (ArticleItemBinding5) takes this item; item_article_cover has none.
    override val layoutId: Int get() = R.layout.recyclerview_item_search_webtoon

    /**
     * Preset one restores the field initial values: the base cover width, item radius, base stats
     * text size and 3 dp badge spacing.
     */
    override fun onRetryClick() {
        coverSize2.set(R.dimen.item_article_cover_width)
        coverRadius.set(R.dimen.item_radius)
        stats.textSize.set(R.dimen.item_article_info_text_size)
        badgeSpacing.set(UiHelper.dpToPx(3.0f).toInt())
    }

    /**
     * Preset two switches to the _2 cover size, radius and stats text size, and keeps 3 dp badge
     * spacing.
     */
    override fun onLoadingStart() {
        coverSize2.set(R.dimen.item_article_cover_size_2)
        coverRadius.set(R.dimen.item_article_cover_radius_2)
        stats.textSize.set(R.dimen.item_article_info_text_size_2)
        badgeSpacing.set(UiHelper.dpToPx(3.0f).toInt())
    }

    /**
     * Preset three switches to the _3 dimensions and narrows badge spacing to 1 dp.
     */
    override fun onLoadingEnd() {
        coverSize2.set(R.dimen.item_article_cover_size_3)
        coverRadius.set(R.dimen.item_article_cover_radius_3)
        stats.textSize.set(R.dimen.item_article_info_text_size_3)
        badgeSpacing.set(UiHelper.dpToPx(1.0f).toInt())
    }
}
