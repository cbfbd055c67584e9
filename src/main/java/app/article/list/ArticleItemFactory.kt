/*
 * Converts FanTagArticleData records from the cache API into ArticleItem rows. The public
 * extension drops null entries and numbers the rest. The private builder fills every ArticleItem
 * field, fixing some flags and turning missing values into defaults.
 */
package app.article.list

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.articles.model.toArticleCoverType
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.mapToTagData

/**
 * Missing strings become empty and a missing categoryId becomes 0. Every item is built with
 * isCompact, favorite and hasCover set to true, and with null internetSavingFlow and extraId.
 */
private fun fromFanTagArticle(
    data: FanTagArticleData,
    categoryId: Int,
    categoryGroupName: String,
    count: Int,
    isWide: Boolean,
    listPosition: Int?,
): ArticleItem {
    // The image URL is the thumbnail path, a fixed file name, and the thumbnail edition as its
    // query, so a new edition yields a different URL. isCollaboration is true only when the raw
    // value is exactly 1.
    return ArticleItem(
        categoryId = categoryId,
        categoryGroupName = categoryGroupName,
        itemId = data.categoryId ?: 0,
        categoryName = data.categoryName.orEmpty(),
        articleGuid = data.articleGuid.orEmpty(),
        title = data.articleName.orEmpty(),
        imageUrl = data.articleThumbnailPath + "small.gif?" + data.thumbnailEdition,
        unPromotedCoverImage = UnPromotedCoverType.fromTypeValue(data.unpromotedCoverImage),
        categoryStyle = CategoryTagStyle.fromCode(data.categoryStyle),
        articleSpecies = ArticleSpecies.fromName(data.articleSpecies),
        count = count,
        authorName = data.authorName.orEmpty(),
        tagName = data.tagName,
        tagId = data.tagId,
        tagGroupId = data.tagGroupId,
        isCompact = true,
        favorite = true,
        newCategoryId = data.newCategoryId,
        isWide = isWide,
        hasCover = true,
        internetSavingFlow = null,
        userIdPublisher = data.userIdPublisher,
        isCollaboration = data.isCollaboration == 1,
        tagList = data.tagList,
        extraId = null,
        tagData = data.mapToTagData(),
        listPosition = listPosition,
        articleCoverType = data.isAiCover.toArticleCoverType(),
    )
}

/**
 * Nulls are removed before numbering, so [a, null, b] gives counts 1 and 2. That count feeds
 * ArticleItem's margin rule (above 3) and its areItemsTheSame check. Every item shares the same
 * categoryId, group name, listPosition and isWide.
 */
fun List<FanTagArticleData>.fromFanTagArticles(categoryId: Int, listPosition: Int?, categoryGroupName: String, isWide: Boolean): List<ArticleItem> {
    return filterNotNull().mapIndexed { index, item ->
        fromFanTagArticle(item, categoryId, categoryGroupName, index + 1, isWide, listPosition)
    }
}
