/*
 * Wraps an Article as a row of the article list. Its fields are copied into the shared base view
 * model, with null strings turned into empty ones, and a stats object is built once from its
 * counts. List diffing uses the guid to tell whether two rows are the same item. It then compares
 * the shown title, author, cover, publisher and stats to tell whether the contents changed. The
 * same item also feeds the detail pager: createFragmentAt builds a detail fragment for a pager
 * position, and getViewPagerHolder passes on the guid and cover URL.
 */
package app.items

import app.article.list2.fromTagData
import kotlinx.coroutines.flow.MutableStateFlow
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel
import androidx.fragment.app.Fragment
import articleinfo.ArticleInfo

/**
 * [ArticleListItem] class contains data that use in ARTICLE LIST only
 */
class ArticleListItem(
    override val article: Article,
    hideRating: Boolean,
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
    blockFlag = article.getFanFicAiCoverAxis(),
), ListItem2, ArticleDetailPageItem {

    /**
     * Built once at construction, so later changes to the Article are not reflected here.
     * shouldCountAsComment takes the hideRating argument, which toListItems fills from
     * article.isHideRating. The color parameter receives a dimension resource id.
     */
    val stats: ArticleInfo = ArticleInfo(
        articleCount = article.chapterCount,
        readCount = article.getViewCountForSpecies().toInt(),
        ratingCount = article.ratingCount,
        isNovel = isChat,
        shouldCountAsComment = hideRating,
        color = R.dimen.item_article_info_text_size
    )

    /**
     * Captured once at construction and read only by areContentsSame.
     */
    private val isCollaboration = article.isCollaboration()

    private val tagIds: List<Int>? = article.tag_list?.map { it.tag_id }

    // Custom values for Article List
    val coverRatio: Float = 1f
    val cornerRadius: Float = UiHelper.dpToPx(100.0f)
    /** Inert: nothing sets it; the article list has only the regular card size. */
    val isLarge: Boolean = false

    /** Inert: nothing asks for it; the card's layout depends on no changing state. */
    fun refreshLayout() {
    }
    /**
     * Recomputed from tag_list on every read, unlike the snapshot fields below, and a null tag
     * list gives an empty list.
     */
    val tagItems: List<ListItem2> get() = article.tag_list?.let { it.fromTagData() } ?: emptyList()

    /**
     * Snapshots taken at construction, so a later change on the Article does not show here.
     */
    val isEnded: Boolean = article.isEnd
    val isSelling: Boolean = article.isSelling

    /**
     * Builds a new detail fragment for pager position pos, and a null guid is passed as an empty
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

    /**
     * Compares the fields the row displays, including three of the stats counts. Tag items,
     * isEnded and isSelling are not compared, so a change in only those fields reads as unchanged
     * contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean = item is ArticleListItem &&
            item.spannedTitle == this.spannedTitle &&
            item.author == this.author &&
            item.category == this.category &&
            item.imageUrl == this.imageUrl &&
            item.unpromotedCover == this.unpromotedCover &&
            item.articleSpecies == this.articleSpecies &&
            item.isCollaboration == this.isCollaboration &&
            item.publisherId == this.publisherId &&
            item.stats.articleCount == this.stats.articleCount &&
            item.stats.readCount == this.stats.readCount &&
            item.stats.ratingCount == this.stats.ratingCount &&
            item.stats.shouldCountAsComment == this.stats.shouldCountAsComment

    /**
     * Identity rests on the article guid alone, and only another ArticleListItem can match.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ArticleListItem && this.articleGuid == item.articleGuid

    /**
     * Matches only a StoreArticleItemViewModel with the same guid, never another ArticleListItem.
     * canUpdateFrom reuses this same test.
     */
    override fun isSameItem(item: Item): Boolean = item is StoreArticleItemViewModel && this.articleGuid == item.articleGuid

    override fun canUpdateFrom(item: Item): Boolean = this.isSameItem(item)

    /**
     * Returns the base class's flow itself rather than a copy, so every caller shares one click
     * state.
     */
    override fun getClickedState(): MutableStateFlow<Boolean> = isClickedState

    /**
     * Builds a fresh holder on each call from the guid, which is empty if null, and the thumbnail
     * URL.
     */
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder = ArticleDetailViewPagerInitialDataHolder(
        ArticleDetailData(
            articleGuid = articleGuid ?: "",
            articleImageUrl = imageUrl
        )
    )

    override val layoutId: Int get() = R.layout.item_article_list

    override fun createFragment(): Fragment = TODO()
}
