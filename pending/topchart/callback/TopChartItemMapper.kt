package topchart.callback

import app.article.list.ArticleCardItem
import app.article.list.ArticleItem
import app.article.list.toFanTagArticles
import app.callback3.ManagerLocator
import app.model3.ListItem2
import app.store.articlecard.FanFicGridItem
import app.store.articlecard.TopChartCategoryItem
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.TopChartCategory
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupFanTag
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData

/**
 * ObjectMapper สำหรับการ Map ข้อมูลจาก Business Model ของ Store เป็น Item ที่ใช้ใน TopChart
 */
object TopChartItemMapper {

    /**
     * Null names, guid, thumbnail and author become empty strings so ArticleItem never holds null
     * text.
     */
    private fun Article.toArticleItem(
        categoryName: String?,
        categoryId: Int,
        categoryStyle: Int,
        rank: Int,
        isWide: Boolean,
        isPinned: Boolean?,
        subCategoryId: Int?,
        parentCategoryId: Int?,
    ): ArticleItem = ArticleItem(
        0,
        "",
        categoryName = categoryName ?: "",
        categoryId = categoryId,
        articleGuid = this.articleGuid ?: "",
        articleName = this.articleName ?: "",
        thumbnailUrl = this.thumbnailPath ?: "",
        imageUrl = unpromotedCoverImage,
        categoryTagStyle = CategoryTagStyle.factory(categoryStyle),
        species = this.articleSpeciesObject,
        rank = rank,
        authorName = this.authorName ?: "",
        isWide = isWide,
        isPinChart = isPinned,
        categoryIdGroup = this.newCategoryId,
        publisherId = this.publisherId,
        isCollaboration = this.isCollaboration,
        newTagData = this.newTagData,
        subCategoryId = subCategoryId,
        subCategoryName = null,
        parentCategoryId = parentCategoryId,
        coverType = this.articleCoverType,
    )

    /**
     * Rank is one-based from list position: the third article gets rank 3.
     */
    private fun List<Article>.toArticleItems(categoryName: String?, categoryId: Int, categoryStyle: Int, isWide: Boolean, isPinned: Boolean?, subCategoryId: Int?, parentCategoryId: Int?) =
        mapIndexed { index, it -> it.toArticleItem(categoryName, categoryId, categoryStyle, index + 1, isWide, isPinned, subCategoryId, parentCategoryId) }

    private fun toFanTagItems(categoryId: Int, categoryName: String?, articles: List<FanTagArticleData>?, isWide: Boolean, subCategoryId: Int?): List<ArticleItem> {
        // Read once per call, not per article; values other than 1, 2 or 3 leave items untouched.
        val titleTextSize = ManagerLocator.getSettingManager().titleTextSize

        // A null article list yields an empty list rather than null.
        return articles?.toFanTagArticles(
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            subCategoryName = categoryName,
            isWide = isWide,
        ).orEmpty().onEach { article ->
            when (titleTextSize) {
                1 -> {
                    article.onRetryClick()
                }
                2 -> {
                    article.onLoadingStart()
                }
                3 -> {
                    article.onLoadingEnd()
                }
            }
        }
    }

    /**
     * Map ประเภทปกติ ไม่มีการจัดกลุ่ม TopChartCategoryItem
     */
    fun toCategoryItems(
        topWeekArticlesInCategories: List<TopChartCategory>,
        isPinChart: Boolean,
    ): List<TopChartCategoryItem> {
        // Same titleTextSize switch as the fan-tag items, applied to every mapped article.
        val titleTextSize = ManagerLocator.getSettingManager().titleTextSize

        return topWeekArticlesInCategories.map { category ->
            val categoryIsPinChart = isPinChart

            // Get category article
            val categoryArticle = category.article.toArticleItems(
                categoryName = category.categoryName,
                categoryId = category.categoryId,
                categoryStyle = category.categoryStyle,
                isWide = false,
                isPinned = categoryIsPinChart,
                subCategoryId = category.subCategoryId,
                parentCategoryId = category.parentCategoryId,
            ).onEach { article ->
                when (titleTextSize) {
                    1 -> {
                        article.onRetryClick()
                    }
                    2 -> {
                        article.onLoadingStart()
                    }
                    3 -> {
                        article.onLoadingEnd()
                    }
                }
            }

            TopChartCategoryItem(
                categoryName = if (categoryIsPinChart) category.subCategoryName else category.categoryName,
                categoryId = category.parentCategoryId,
                subCategoryId = category.categoryId,
                style = CategoryTagStyle.factory(category.categoryStyle),
                isTranslate = category.isTranslate,
                isChat = category.species == ArticleSpecies.CHAT,
                variant = category.subCategoryId,
                items = categoryArticle,
            )
        }
    }

    /**
     * Map ประเภทปกติ และจัดกลุ่มเป็น FanFicGridItem เมื่อเป็น Pin Chart
     */
    fun toCategoryGroups(
        topWeekArticlesInCategories: List<TopChartCategory>,
        isPinChart: Boolean,
    ): List<ListItem2> {
        // Only the first article of each non-empty category is kept, with rank fixed at 1; empty
        // categories are dropped.
        val categoryArticles = mutableListOf<ArticleCardItem>()

        val categories = topWeekArticlesInCategories

        // Later categories with a repeated categoryId overwrite earlier names.
        val groupCategoryHashMap = topWeekArticlesInCategories.associate {
            it.categoryId to it.categoryName
        }

        // Get category article
        categories
            .forEach { category ->
                if (category.article.isNotEmpty()) {
                    val article = category.article.first()
                    categoryArticles += ArticleCardItem(
                        categoryId = category.categoryId,
                        categoryName = if (isPinChart) category.subCategoryName else category.categoryName,
                        articleGuid = article.articleGuid ?: "",
                        articleName = article.articleName ?: "",
                        thumbnailUrl = article.thumbnailPath ?: "",
                        imageUrl = article.unpromotedCoverImage,
                        categoryTagStyle = CategoryTagStyle.factory(category.categoryStyle),
                        species = article.articleSpeciesObject,
                        rank = 1,
                        isTranslate = category.isTranslate,
                        subCategoryId = category.subCategoryId,
                        parentCategoryId = category.parentCategoryId,
                        publisherId = article.publisherId,
                        newTagData = article.newTagData,
                        coverType = article.articleCoverType,
                        isPinChart = isPinChart,
                        categoryIdGroup = article.newCategoryId,
                    )
                }
            }

        // Applied after all cards exist, so every card gets the same setting.
        val titleTextSize = ManagerLocator.getSettingManager().titleTextSize
        categoryArticles.forEach { article ->
            when (titleTextSize) {
                1 -> {
                    article.onRetryClick()
                }
                2 -> {
                    article.onLoadingStart()
                }
                3 -> {
                    article.onLoadingEnd()
                }
            }
        }

        // Without pin chart the flat card list is returned; with it, cards are grouped.
        return if (!isPinChart) {
            categoryArticles
        } else {
            val groupItems = mutableListOf<FanFicGridItem>()

            // Groups follow the order in which each groupCategoryId first appears.
            val groups = categoryArticles.groupBy {
                it.groupCategoryId
            }

            groups.forEach { group ->
                groupItems += FanFicGridItem(
                    categoryName = groupCategoryHashMap[group.key],
                    categoryId = group.value.firstOrNull()?.groupCategoryId!!,
                    parentCategoryId = group.value[0].parentCategoryId,
                    articles = group.value,
                )
            }

            return groupItems
        }
    }

    fun toFanTagCategoryItems(topChartCategoryGroupFanTag: TopChartCategoryGroupFanTag): List<TopChartCategoryItem> {
        val topChartCategoryItems = mutableListOf<TopChartCategoryItem>()
        topChartCategoryGroupFanTag.topChart.forEach { topChartFanTag ->
            val articleList = toFanTagItems(
                categoryId = topChartFanTag.parentCategoryId ?: topChartFanTag.categoryId ?: 0,
                categoryName = topChartFanTag.categoryName ?: "",
                articles = topChartFanTag.articleList,
                isWide = true,
                subCategoryId = topChartFanTag.parentCategoryId,
            )

            topChartCategoryItems += TopChartCategoryItem(
                categoryName = topChartFanTag.categoryName,
                categoryId = topChartFanTag.parentCategoryId,
                subCategoryId = topChartFanTag.parentCategoryId ?: topChartFanTag.categoryId!!,
                style = CategoryTagStyle.TagFanFic,
                isTranslate = null,
                isChat = null,
                variant = null,
                items = articleList,
            )
        }

        // One item per topChart entry, in the same order.
        return topChartCategoryItems
    }
}
