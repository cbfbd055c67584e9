/*
 * Converts store business models into the list items shown in the top chart. Each public method
 * builds ArticleItem cards, through the private toArticleItem extension or fromFanTagArticles. It
 * then passes the cards through applyTitleTextSize and wraps them in TopChartCategoryItem or
 * FanFicGridItem. The object holds no state, and the title-size setting is read again on every
 * call.
 */
package topchart.callback

import app.article.list.ArticleCardItem
import app.article.list.ArticleItem
import app.article.list.fromFanTagArticles
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.store.articlecard.FanFicGridItem
import app.store.articlecard.TopChartCategoryItem
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.TopChartCategory
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupFanTag
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle

/**
 * ObjectMapper สำหรับการ Map ข้อมูลจาก Business Model ของ Store เป็น Item ที่ใช้ใน TopChart
 */
object TopChartItemMapper {

    /**
     * The category id fills both categoryId and itemId, and the name fills both categoryName and
     * categoryGroupName. Null strings from Article become empty strings, and rank is stored in
     * count. userIdPublisher goes through toIntOrNull, so a non-numeric id becomes null.
     */
    private fun Article.toArticleItem(
        categoryName: String?,
        categoryId: Int,
        categoryStyle: Int,
        rank: Int,
        isWide: Boolean,
        isCompact: Boolean,
    ): ArticleItem = ArticleItem(
        categoryId = categoryId,
        categoryGroupName = categoryName.orEmpty(),
        itemId = categoryId,
        categoryName = categoryName.orEmpty(),
        articleGuid = articleGuid.orEmpty(),
        title = articleName.orEmpty(),
        imageUrl = thumbnailPath.orEmpty(),
        unPromotedCoverImage = unpromotedCoverImage,
        categoryStyle = CategoryTagStyle.fromCode(categoryStyle),
        articleSpecies = getArticleSpeciesObject(),
        count = rank,
        authorName = authorName.orEmpty(),
        isCompact = isCompact,
        newCategoryId = newCategoryId,
        isWide = isWide,
        internetSavingFlow = null,
        userIdPublisher = userIdPublisher?.toIntOrNull(),
        isCollaboration = isCollaboration(),
        tagList = getNewTagData(),
        extraId = null,
        tagData = null,
        listPosition = null,
        articleCoverType = articleCoverType,
    )

    /** The reader's title-size setting (1, 2 or 3) is passed to every card; other values leave it untouched. */
    private fun applyTitleTextSize(items: List<ArticleCardItem>) {
        // Read once per call, so every card in one batch gets the same treatment.
        val titleTextSize = ManagerLocator.getSettingManager().getTitleTextSize()
        items.forEach { article ->
            when (titleTextSize) {
                // Each setting value selects one call made on every card; the method returns
                // nothing, so its only effect is through these calls on the items.
                1 -> article.onRetryClick()
                2 -> article.onLoadingStart()
                3 -> article.onLoadingEnd()
            }
        }
    }

    /**
     * Map ประเภทปกติ ไม่มีการจัดกลุ่ม TopChartCategoryItem
     * Rank is one-based from list position: the third article gets rank 3.
     */
    fun toCategoryItems(
        topWeekArticlesInCategories: List<TopChartCategory>,
        isPinChart: Boolean,
    ): List<TopChartCategoryItem> {
        // Yields one item per input category, in input order. A category with no articles still
        // yields an item, just with an empty card list.
        return topWeekArticlesInCategories.map { category ->
            val categoryArticle = category.article.mapIndexed { index, article ->
                article.toArticleItem(category.categoryName, category.categoryId, category.categoryStyle, index + 1, isWide = false, isCompact = false)
            }
            // Runs before wrapping, so the item receives cards that have already been adjusted.
            applyTitleTextSize(categoryArticle)

            // With isPinChart the sub-category name labels the item. rank takes the parent
            // category id, fanTagId takes the sub-category id, and showCount is true only for CHAT
            // species.
            TopChartCategoryItem(
                name = if (isPinChart) category.subCategoryName else category.categoryName,
                rank = category.parentCategoryId,
                categoryId = category.categoryId,
                fanTagId = category.subCategoryId,
                style = CategoryTagStyle.fromCode(category.categoryStyle),
                showTitle = category.isTranslate,
                showCount = category.species == ArticleSpecies.CHAT,
                topChartItems = categoryArticle,
            )
        }
    }

    /**
     * Map ประเภทปกติ และจัดกลุ่มเป็น FanFicGridItem เมื่อเป็น Pin Chart
     * Only the first article of each non-empty category is kept, with rank fixed at 1; empty
     * categories are dropped.
     */
    fun toCategoryGroups(
        topWeekArticlesInCategories: List<TopChartCategory>,
        isPinChart: Boolean,
    ): List<ListItem2> {
        // Maps category id to name for naming groups later. If two categories share an id,
        // associate keeps the last name.
        val groupCategoryHashMap = topWeekArticlesInCategories.associate { it.categoryId to it.categoryName }

        // Each card keeps the group id of its article (the v2 category id).
        val categoryArticles = topWeekArticlesInCategories
            .filter { it.article.isNotEmpty() }
            .map { category ->
                val article = category.article.first()
                val name = if (isPinChart) category.subCategoryName else category.categoryName
                // The pair's first value, the article's newCategoryId, becomes the grouping key
                // below. These cards are compact, unlike those from toCategoryItems.
                article.newCategoryId to article.toArticleItem(name, category.categoryId, category.categoryStyle, 1, isWide = false, isCompact = true)
            }

        // Applied before the branch, so both return paths hand back adjusted cards.
        applyTitleTextSize(categoryArticles.map { it.second })

        // Without pin chart the flat card list is returned; with it, cards are grouped in the
        // order in which each group id first appears.
        if (!isPinChart) return categoryArticles.map { it.second }
        // Example: cards with group ids 7, 3, 7 give two grids, first 7 with two cards and then 3
        // with one. A group id matching no input categoryId gets a null name. A null group id
        // makes !! throw NullPointerException.
        return categoryArticles.groupBy({ it.first }, { it.second }).map { (groupId, cards) ->
            FanFicGridItem(
                name = groupCategoryHashMap[groupId],
                id = groupId!!,
                count = cards.size,
                items = cards,
            )
        }
    }

    /**
     * Builds one item per fan-tag chart entry, with wide cards produced by fromFanTagArticles.
     */
    fun toFanTagCategoryItems(topChartCategoryGroupFanTag: TopChartCategoryGroupFanTag): List<TopChartCategoryItem> {
        return topChartCategoryGroupFanTag.topChart.map { topChartFanTag ->
            val categoryId = topChartFanTag.parentCategoryId ?: topChartFanTag.categoryId ?: 0
            val categoryName = topChartFanTag.categoryName.orEmpty()
            // A null article list becomes an empty one, giving an item with no cards.
            val articleList = topChartFanTag.articleList.orEmpty().fromFanTagArticles(
                categoryId = categoryId,
                listPosition = null,
                categoryGroupName = categoryName,
                isWide = true,
            )
            applyTitleTextSize(articleList)

            // name keeps the raw nullable categoryName, while the cards received the empty-string
            // fallback. fanTagId may be null, rank, showTitle and showCount stay null, and style
            // is always TagFanFic.
            TopChartCategoryItem(
                name = topChartFanTag.categoryName,
                rank = null,
                categoryId = categoryId,
                fanTagId = topChartFanTag.parentCategoryId,
                style = CategoryTagStyle.TagFanFic,
                showTitle = null,
                showCount = null,
                topChartItems = articleList,
            )
        }
    }
}
