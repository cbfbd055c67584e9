/*
 * Converts fetched articles one to one into cover rows that all share the given layout type. Null
 * text fields become empty strings and a missing edit date becomes 0, so every row has non-null
 * values to bind.
 */
package app.articlelist2

import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis

/**
 * Output order and size match the input; an empty list gives an empty list.
 */
fun List<Article>.toArticleCoverItems(
    layoutType: Int
): List<ListItem2> {
    return map {
        // isCollaboration is true only when articleType is exactly "SINGLE_CHAPTER". A publisher
        // id that is absent or not a whole number, such as "12a", gives a null unlockId, while
        // "42" gives 42.
        ArticleCoverItem(
            articleGuid = it.articleGuid?: "",
            title = it.articleName?: "",
            author = it.authorName?: "",
            category = it.categoryName2?: "",
            imageUrl = it.thumbnailPath?: "",
            unPromotedCoverImage = it.unpromotedCoverImage,
            isFeatured = it.isEnd,
            articleSpecies = it.articleSpecies?: "",
            isCollaboration = "SINGLE_CHAPTER" == it.articleType,
            editTime = it.editDate?.time?: 0L,
            authorGuid = it.authorGuid?: "",
            layoutType = layoutType,
            unlockId = it.userIdPublisher?.toIntOrNull(),
            hasAiCover = it.isCollaboration(),
            tags = it.getNewTagData(),
            articleCoverType = it.articleCoverType,
            isAiCoverAvailable = it.getFanFicAiCoverAxis()
        )
    }
}
