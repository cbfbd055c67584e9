/*
 * Maps each Article to one ArticleListItemViewModel for the shelf, keeping input order and size.
 * Nullable text fields become empty strings, and the device, list-mode, selection and text-size
 * settings passed in are copied onto every item.
 */
package app.myreading.items

import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Article

/**
 * Builds [ArticleListItemViewModel] list from raw [Article] data.
 */
fun List<Article>.createShelfItems(
    isTablet: Boolean,
    showAsList: Boolean,
    titleTextSize: Int,
    selectionVisible: Boolean,
    selectedItemIds: Set<String>
): List<ListItem2> {
    return map {
        // Only the first entry of each chapter list is used. A null or empty list gives null here,
        // which the fields below turn into an empty name, a 0 timestamp and a 0 sort order.
        val latestCreateChapter = it.createChapters?.firstOrNull()
        val latestUpdateChapter = it.updateChapters?.firstOrNull()
        // A tablet gets layoutType 1, any other device 0, and isDownloaded is always false.
        // Selection is checked against the raw articleGuid, so an article with a null guid is
        // never selected, though its stored guid becomes an empty string. createChapterName joins
        // title and subtitle with one space, so "Ch 3" and "Return" give "Ch 3 Return".
        ArticleListItemViewModel(
            articleGuid = it.articleGuid.orEmpty(),
            title = it.articleName.orEmpty(),
            author = it.authorName.orEmpty(),
            category = it.categoryName2.orEmpty(),
            imageUrl = it.thumbnailPath.orEmpty(),
            unPromotedCover = it.unpromotedCoverImage,
            promoted = it.publisherUpdated,
            countOfChapters = it.chapterCount,
            newChapterTimestamp = latestUpdateChapter?.editDate?.time ?: 0L,
            newChapterSortOrder = latestUpdateChapter?.chapterOrder ?: 0,
            isDownloaded = false,
            articleSpecies = it.articleSpecies.orEmpty(),
            hasUpdatedChapter = latestUpdateChapter != null,
            createChapterName = latestCreateChapter?.let { "${it.chapterTitle} ${it.chapterSubtitle}" }.orEmpty(),
            updateChapterName = latestUpdateChapter?.chapterTitle.orEmpty(),
            layoutType = if (isTablet) 1 else 0,
            subtitle = it.latestReadingChapterGuid,
            showAsList = ObservableBoolean(showAsList),
            expanded = selectionVisible,
            loadingState = titleTextSize,
            selected = selectedItemIds.contains(it.articleGuid),
            featured = it.isSelling,
            coverSize = it.getPublisherId(),
            tags = it.getNewTagData()
        )
    }
}
