/*
 * Backs one article card in the store lists by copying the article's fields into the base view
 * model, building an ArticleInfo for the stats row, and holding observable icon resources and a
 * scale that a data-bound layout reads. The three loading callbacks each set the two icon
 * resources, the stats text size and the scale together. The init block picks one of those
 * callbacks from exceptionState, so a new item starts in that state. Identity for list diffing and
 * pager updates is the articleGuid. The item can also build an ArticleDetailFragment for a pager
 * position and a holder with the guid and cover URL.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

import android.content.Context
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import articleinfo.ArticleInfo
import app.article.list2.fromTagData
import app.campaign.CategoryItem
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper.getResourceDimension
import app.utils.UiHelper.getResourceFloat
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailFragment
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder

/**
 * Null text fields from the article reach the base class as empty strings, so the base never
 * receives null for guid, title, author, category, thumbnail or species.
 */
class StoreArticleItemViewModel constructor(override val article: Article, private val isHighlighted: Boolean, private val viewType: CategoryItem, private val showLargeCover: Boolean, exceptionState: Int) : BaseArticleViewModel(
        articleGuid = article.articleGuid ?: "",
        title = article.articleName ?: "",
        author = article.authorName ?: "",
        category = article.categoryName2 ?: "",
        imageUrl = article.thumbnailPath ?: "",
        unpromotedCoverImage = article.unpromotedCoverImage,
        articleSpecies = article.articleSpecies ?: "",
        publisherId = article.getPublisherId(),
        tags = article.getNewTagData(),
        articleCoverType = article.articleCoverType,
        blockFlag = article.getFanFicAiCoverAxis()
), ListItem2, ArticleDetailPageItem, ItemCallbacks {
    /**
     * Built once at construction, and the loading callbacks later change only its textSize, so the
     * counts stay as the article had them when this item was created; the view count is truncated
     * to Int.
     */
    private val statsViewModel: ArticleInfo = ArticleInfo(
            articleCount = article.chapterCount,
            readCount = article.getViewCountForSpecies().toInt(),
            ratingCount = article.ratingCount,
            isNovel = isChat,
            shouldCountAsComment = isHighlighted,
            color = 2131165414
    )

    /**
     * Both icon resources start at the values that onRetryClick sets, so exceptionState 1 leaves
     * them as they are apart from recomputing the scale.
     */
    private val _loadingRefIconRes: ObservableInt = ObservableInt(2131165404)
    private val _loadingCoverIconRes: ObservableInt = ObservableInt(2131165401)
    /**
     * Must stay below _loadingRefIconRes, because loadingScale reads that field and Kotlin runs
     * property initializers in declaration order.
     */
    private val _scale = ObservableFloat(loadingScale)
    private val isEnded = article.isEnd
    private val hasCollaboration = article.isCollaboration()

    fun getStatsViewModel(): ArticleInfo = statsViewModel

    fun getCoverWidth(context: Context): Float {
        // Large covers use the 2-to-7 ratio dimension and the others use the 2-to-13 one, and
        // ScreenSizeCalculator turns that ratio and the minimum cover width into the width.
        return ScreenSizeCalculator.calculateItemSize(context, getResourceFloat(context, if (showLargeCover) R.dimen.cover_2_to_7_ratio else R.dimen.cover_2_to_13_ratio).toDouble(), getResourceDimension(context, R.dimen.cover_min_width))
    }

    fun getScale(): ObservableFloat = _scale

    fun getLoadingCoverIconRes(): ObservableInt = _loadingCoverIconRes

    fun getTagItems(): List<ListItem2> {
        // Returns an empty list when the article has no tag list.
        return article.tag_list?.fromTagData()
                ?: emptyList()
    }

    fun getIconResId(): ObservableInt = _loadingRefIconRes

    override fun createFragmentAt(adapterPosition: Long): Fragment {
        // adapterPosition is passed to the detail fragment as its view pager position.
        return ArticleDetailFragment.newInstance(ArticleDetailFragment.InitialData(articleGuid, ArticleDetailActivity.InitialData.ViewPager(adapterPosition)))
    }

    override fun areContentsSame(obj: ListItem2): Boolean {
        // Only the unpromoted cover is compared, so for an item with the same guid, changes to
        // other fields do not count as a content change.
        return obj is StoreArticleItemViewModel && unpromotedCover == obj.unpromotedCover
    }

    override fun canUpdateFrom(other: Item): Boolean {
        // Uses the same guid test as isSameItem.
        return isSameItem(other)
    }

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_article_item
    }

    /**
     * Each loading callback writes the same four values together, so keep all three in step when
     * one changes.
     */
    override fun onLoadingStart() {
        _loadingRefIconRes.set(2131165405)
        _loadingCoverIconRes.set(2131165402)
        statsViewModel.textSize.set(2131165415)
        // The scale is recomputed after the icon change so that it follows the new icon's
        // dimension.
        _scale.set(loadingScale)
    }

    override fun onRetryClick() {
        _loadingRefIconRes.set(2131165404)
        _loadingCoverIconRes.set(2131165401)
        statsViewModel.textSize.set(2131165414)
        _scale.set(loadingScale)
    }

    override fun onLoadingEnd() {
        _loadingRefIconRes.set(2131165406)
        _loadingCoverIconRes.set(2131165403)
        statsViewModel.textSize.set(2131165416)
        _scale.set(loadingScale)
    }

    fun getViewType(): CategoryItem {
        return viewType
    }

    override fun createFragment(): Fragment {
        TODO()
    }

    override fun areItemsTheSame(obj: ListItem2): Boolean {
        return obj is StoreArticleItemViewModel && articleGuid == obj.articleGuid
    }

    override fun isSameItem(item: Item): Boolean {
        return item is StoreArticleItemViewModel && item.articleGuid == articleGuid
    }

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder {
        return ArticleDetailViewPagerInitialDataHolder(ArticleDetailData(articleGuid, coverUrl))
    }

    override fun getClickedState() = isClickedState

    fun isEnded(): Boolean {
        return isEnded
    }

    fun isHighlighted(): Boolean {
        return isHighlighted
    }

    private val loadingScale: Float
        get() {
            val size = getResourceDimension(_loadingRefIconRes.get())
            val scale = (size + 0.42 * size) * 2
            return scale.toFloat()
        }


    init {
        // Runs after all property initializers, so the observables and statsViewModel already
        // exist; any exceptionState other than 1, 2 or 3 keeps the initial values.
        when (exceptionState) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
        }
    }

}
