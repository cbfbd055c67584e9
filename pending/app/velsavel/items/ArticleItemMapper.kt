package app.velsavel.items

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Article

/**
 * Builds [ArticleListItemViewModel] list from raw [Article] data.
 */
fun List<Article>.createShelfItems(
    showAsList: Boolean,
    setEditList: Boolean,
    gridIconSize: Int,
    latestPromotedEnabled: Boolean,
    selectedItemIds: Set<String>
): List<ListItem2> {
    // One view model per article, in input order; an empty list gives an empty result.
    return map {
        // Only the first entry of each chapter list is used, so the lists are taken to be newest
        // first; a null or empty list leaves the chapter fields empty.
        val latestCreateChapter = it.createChapters?.firstOrNull()
        val latestUpdateChapter = it.updateChapters?.firstOrNull()
        ArticleListItemViewModel(
            articleGuid = it.articleGuid.orEmpty(),
            articleName = it.articleName.orEmpty(),
            authorName = it.authorName.orEmpty(),
            categoryName2 = it.categoryName2.orEmpty(),
            thumbnailPath = it.thumbnailPath.orEmpty(),
            unpromotedCoverImage = it.unpromotedCoverImage,
            isEnd = it.isEnd,
            chapterCount = it.chapterCount,
            viewCountForSpecies = it.viewCountForSpecies,
            ratingCount = it.ratingCount,
            isHideRating = it.isHideRating,
            articleSpecies = it.articleSpecies.orEmpty(),
            showAsList = showAsList,
            readingChapterName = latestCreateChapter?.let { "${it.chapterTitle} ${it.chapterSubtitle}" }.orEmpty(),
            latestChapterName = latestUpdateChapter?.chapterTitle.orEmpty(),
            chapterChangeLog = latestUpdateChapter?.changeLog ?: -1,
            lastReadingChapter = it.latestReadingChapterGuid,
            isSelected = ObservableBoolean(setEditList),
            isPromoted = latestPromotedEnabled,
            coverHeight = gridIconSize,
            isHeld = selectedItemIds.contains(it.articleGuid),
            isSellable = it.isSelling,
            publisherId = it.publisherId,
            tagData = it.newTagData
        )
    }
}
