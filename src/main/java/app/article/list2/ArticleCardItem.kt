/*
 * Wraps one Article as a list card, precomputing its title, cover settings and formatted counts.
 * The user manager supplies the article's block type both as a current value and as a flow.
 * toolbarStateFlow turns that type into block text, and a click on that text sets the shared
 * clicked flag. isBlockEnabled combines the flag and the type into one state. The item also builds
 * the detail fragment and pager seed for its article, and compares itself to other items by guid
 * or by thumbnail path.
 */
package app.article.list2

import com.dorvoza.readawrite.R
import androidx.fragment.app.Fragment
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import app.utils.DerivedStateFlow
import app.utils.combineStates
import app.utils.mapState
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import com.dorvoza.readawrite.ui.store.viewmodel.buildBlockText
import app.model3.ArticleDetailPageItem
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageCensorship
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.Item
import app.model3.ListItem2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import widget.ArticleInfo

/** Card item สำหรับ RecyclerView */
class ArticleCardItem(override val article: Article, allowInSetting: Boolean) : ListItem2, ArticleDetailPageItem {

    companion object {
        /**
         * True only when the card has not been clicked and the type is not NonBlock: an unclicked
         * card with any blocking type gives true, and after a click it gives false whatever the
         * type.
         */
        private fun Boolean.isBlockEnabled(blockArticleType: BlockArticleType): Boolean {
            return this != true && blockArticleType != BlockArticleType.NonBlock
        }

        /**
         * Publisher id becomes null when it does not parse as an Int, and null tags become an
         * empty list; these arguments match the ones given to the flow in blockArticleTypeFlow, so
         * keep both in step.
         */
        private fun getBlockArticleType(item: ArticleCardItem): BlockArticleType {
            return item.article.run {
                item.userProvider.getBlockArticleType(
                    userIdPublisher?.toIntOrNull(),
                    tag_list?.map { it.mapToNewTagData() }.orEmpty(),
                    ArticleSource.ArticleSourceDefault,
                    articleCoverType,
                    item.aiCoverAxis
                )
            }
        }

        /**
         * Builds toolbar info whose title is block text; a click on it runs onBlockClicked for
         * this card.
         */
        private fun BlockArticleType.blockTextToToolbarState(item: ArticleCardItem): ArticleInfo {
            return ArticleInfo(
                title = buildBlockText {
                    onBlockClicked(item)
                }
            )
        }

        /**
         * Sets the shared clicked flag, which turns isBlockEnabled false and makes isUnblocked
         * return true.
         */
        private fun onBlockClicked(item: ArticleCardItem) {
            item.clicked.value = true
        }
    }

    val sourceArticle: Article
        get() = article

    /**
     * Computed once at construction and passed to both block-type lookups.
     */
    private val aiCoverAxis = article.getFanFicAiCoverAxis()

    private val userProvider = ManagerLocator.getUserManager()

    val title = article.articleName.orEmpty()
    private val thumbnailPath = article.thumbnailPath
    val coverWidth = LayoutDimens.smallMargin
    val coverHeight = LayoutDimens.largeMargin
    /**
     * Cover from the thumbnail path (empty when null), rectangle with radius 10, censored by the
     * unpromoted cover type, the strict mode and allowInSetting.
     */
    val cardConfig = ImageItem(
        imageDisplay = CoverImages(
            lightSource = ImageSource.NetworkImageSource(thumbnailPath.orEmpty())
        ),
        imageStyle = ImageCensorship(
            type = article.unpromotedCoverImage.type,
            allowInSetting = allowInSetting,
            strictMode = UnPromotedCoverStrictMode.coverStrictMode,
        ),
        shape = CornerShape.Rectangle(radius = 10),
    )

    /**
     * Backs both clicked and getClickedState, so every reader shares one flag; it starts false, so
     * a blocked article starts blocked.
     */
    private val blockingState = MutableStateFlow(false)

    val clicked: MutableStateFlow<Boolean>
        get() = blockingState

    override fun getClickedState(): MutableStateFlow<Boolean> = clicked

    val isSelling: Boolean = article.isSelling

    /**
     * Pager seed carrying only the guid and the thumbnail, each an empty string when null.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder =
        ArticleDetailViewPagerInitialDataHolder(
            articleDetailData = ArticleDetailData(
                articleGuid = article.articleGuid.orEmpty(),
                articleImageUrl = thumbnailPath.orEmpty(),
            )
        )

    override fun createFragmentAt(position: Long): Fragment {
        return ArticleDetailFragment.createItem(
            initialData = ArticleDetailFragment.InitialData(
                articleGuid = article.articleGuid.orEmpty(),
                extraInitialData = ArticleDetailActivity.InitialData.ViewPager(
                    initialPosition = position
                )
            )
        )
    }

    override fun createFragment(): Fragment = TODO()

    /**
     * Same item when the other is also a card with an equal guid; two null guids also compare
     * equal.
     */
    override fun isSameItem(item: Item): Boolean {
        return if (item is ArticleCardItem) {
            return item.article.articleGuid == article.articleGuid
        } else {
            false
        }
    }

    /**
     * Only the thumbnail path is compared, so a change to the title or counts alone is not seen as
     * a content change.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return if (item is ArticleCardItem) {
            return item.thumbnailPath == this.thumbnailPath
        } else {
            false
        }
    }

    // Current block type of this article; the lambda reads it directly, the flow follows updates
    private val blockArticleTypeFlow: StateFlow<BlockArticleType> = DerivedStateFlow(
        { getBlockArticleType(this) },
        userProvider.blockArticleTypeFlow(
            article.userIdPublisher?.toIntOrNull(),
            article.tag_list?.map { it.mapToNewTagData() }.orEmpty(),
            ArticleSource.ArticleSourceDefault,
            article.articleCoverType,
            aiCoverAxis
        )
    )

    val toolbarStateFlow: StateFlow<ArticleInfo> = blockArticleTypeFlow.mapState {
        it.blockTextToToolbarState(this)
    }

    val isBlockEnabled: StateFlow<Boolean> = combineStates(
        clicked,
        blockArticleTypeFlow
    ) { blocking, blockArticleType ->
        blocking.isBlockEnabled(blockArticleType)
    }

    /**
     * True once the card is clicked, or whenever the type is NonBlock.
     */
    fun isUnblocked(): Boolean = isBlockEnabled.value.not()

    /**
     * These strings are formatted once at construction and are not recomputed afterwards.
     */
    val viewCountText = CountFormatter.formatViewCount(article.getViewCountForSpecies())
    val favoriteCountText = CountFormatter.formatCount(article.favoriteCount)
    val chapterCountText = CountFormatter.formatCount(article.chapterCount)

    override val layoutRes: Int = R.layout.list_item_article_in_card

    override fun canUpdateFrom(other: Item): Boolean = true

    /**
     * Like isSameItem, this identity check uses the article guid.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return if (item is ArticleCardItem) {
            item.article.articleGuid == this.article.articleGuid
        } else {
            false
        }
    }
}
