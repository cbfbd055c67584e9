/*
 * Represents one article as a store list row and as a page in the article detail pager, on top of
 * the shared state in BaseArticleViewModel. List diffing matches rows by article GUID and treats
 * their contents as equal only while both rows hold the very same cover object. Four observable
 * dimension resources switch together between a default set and two alternate sets. iconSet picks
 * one set at construction, and the loading and retry callbacks swap it later.
 */
package com.dorvoza.readawrite.ui.store.viewmodel

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.utils.CountFormatter
import app.utils.DateFormatter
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
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemCallbacks
import app.model3.ListItem2

open class ArticleListItem(
    private val isPremium: Boolean,
    articleGuid: String,
    title: String,
    author: String,
    category: String,
    imageUrl: String,
    unpromotedCoverImage: UnPromotedCoverType,
    private val showCategory: Boolean,
    private val categoryId: Int,
    private val sortTime: Long,
    private val wordCount: Int,
    private val isSelected: Boolean,
    articleSpecies: String,
    iconSet: Int,
    coverSize: Int?,
    private val isFavorite: Boolean,
    tags: List<TagData>?,
    articleCoverType: ArticleCoverType,
    blockFlag: Boolean?
) : BaseArticleViewModel(
    articleGuid = articleGuid,
    title = title,
    author = author,
    category = category,
    imageUrl = imageUrl,
    unpromotedCoverImage = unpromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = coverSize,
    tags = tags,
    articleCoverType = articleCoverType,
    blockFlag = blockFlag
), ListItem2, ArticleDetailPageItem, ItemCallbacks {

    @get:LayoutRes
    override val layoutId: Int get() {
        return R.layout.recyclerview_item_article_one_item
    }

    override fun createFragment(): Fragment = TODO()

    /**
     * Uses the adapter position as the id, so the same article gets a different id after it moves
     * and a stable-id adapter cannot track articles with it.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun isSameItem(item: Item): Boolean {
        // Identity is the GUID alone, and canUpdateFrom delegates here, so any row with the same
        // GUID may update this one.
        return item is ArticleListItem && item.articleGuid == articleGuid
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Compares covers by reference through isSameCover, so two equal but separately built
        // cover objects make the row count as changed.
        return item is ArticleListItem && isSameCover(item)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ArticleListItem && isSameArticle(item)
    }

    override fun canUpdateFrom(item: Item): Boolean {
        return isSameItem(item)
    }

    /**
     * The four fields start with the values setDefaultCovers writes, so an iconSet of 1, or any
     * value outside 1 to 3, ends with the default set.
     */
    private val iconRes = ObservableInt(R.dimen.ic_store_icon_overlay2)
    private val badgeRes = ObservableInt(R.dimen.ic_store_badge_fill2)
    private val labelRes = ObservableInt(R.dimen.ic_store_label_overlay)
    private val textRes = ObservableInt(R.dimen.ic_store_text_overlay2)

    // iconSet picks one of three dimension sets; other values keep the defaults
    init {
        // Runs after the four observables are created, because initializers run in declaration
        // order; placed above them, the set calls would hit null fields.
        when (iconSet) {
            1 -> setDefaultCovers()
            2 -> setAltCovers()
            3 -> setAltCovers2()
        }
    }

    val badgeIcon: ObservableInt
        get() = badgeRes

    val iconIcon: ObservableInt
        get() = iconRes

    /**
     * Set once from sortTime, so a sortTime of 0 or less makes getCoverVisible start true; nothing
     * in this class changes the value later.
     */
    private val isUnpromotedVisible = ObservableBoolean(sortTime <= 0)

    /**
     * The seed goes into the pager's initial data, and each call builds a new fragment for the
     * same GUID.
     */
    override fun createFragmentAt(seed: Long): Fragment = ArticleDetailFragment.FACTORY.create(
        ArticleDetailFragment.InitialData(
            articleGuid,
            ArticleDetailActivity.InitialData.ViewPager(seed)
        )
    )

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder =
        ArticleDetailViewPagerInitialDataHolder(
            ArticleDetailData(articleGuid, coverUrl)
        )

    override val article: Article get() = Article(articleGuid)

    override fun getClickedState() = isClickedState

    val wordCountText get() = CountFormatter.formatCount(wordCount)
    val sortTimeText get() = DateFormatter.formatTimeAgo(sortTime)

    override fun onRetryClick() {
        setDefaultCovers()
    }

    /**
     * Precedence is nonfiction, then premium, then a count line. For example, categoryId 1200
     * gives CountFormatter's text for 1200, a space and the content string. When withCategory and
     * showCategory are both true, the category resource string is appended in parentheses, not the
     * category property.
     */
    fun getSubtitle(withCategory: Boolean): String {
        val value = when {
            isNonfiction -> UiHelper.getString(R.string.nonfiction)
            isPremium -> UiHelper.getString(R.string.ReaderHomePointEarnable)
            else -> CountFormatter.formatCount(categoryId) + " " + UiHelper.getString(R.string.content)
        }

        return when {
            withCategory -> value + (if (showCategory) " (${UiHelper.getString(R.string.category)})" else "")
            else -> value
        }
    }

    val isSelectedFlag: Boolean
        get() = isSelected

    fun isSameCover(anotherItem: ArticleListItem): Boolean {
        return unpromotedCover === anotherItem.unpromotedCover
    }

    fun isSameArticle(anotherItem: ArticleListItem): Boolean {
        return articleGuid == anotherItem.articleGuid
    }

    fun getCoverVisible(): ObservableBoolean {
        return isUnpromotedVisible
    }

    /**
     * Loading start moves to the first alternate set, loading end to the second, and onRetryClick
     * back to the defaults; each setter writes all four observables, so bound views change
     * together.
     */
    override fun onLoadingStart() {
        setAltCovers()
    }

    override fun onLoadingEnd() {
        setAltCovers2()
    }

    private fun setDefaultCovers() {
        iconRes.set(R.dimen.ic_store_icon_overlay2)
        badgeRes.set(R.dimen.ic_store_badge_fill2)
        labelRes.set(R.dimen.ic_store_label_overlay)
        textRes.set(R.dimen.ic_store_text_overlay2)
    }

    private fun setAltCovers() {
        iconRes.set(R.dimen.ic_store_icon_overlay2_alt)
        badgeRes.set(R.dimen.ic_store_badge_fill2_alt)
        labelRes.set(R.dimen.ic_store_label_overlay_alt)
        textRes.set(R.dimen.ic_store_text_overlay2_alt)
    }

    private fun setAltCovers2() {
        iconRes.set(R.dimen.ic_store_icon_overlay2_alt2)
        badgeRes.set(R.dimen.ic_store_badge_fill2_alt2)
        labelRes.set(R.dimen.ic_store_label_overlay_alt2)
        textRes.set(R.dimen.ic_store_text_overlay2_alt2)
    }
}
