/*
 * Maps bookmark chapter records from the web service into list rows, applying one level, expanded
 * flag and selection set to the whole batch.
 */
package app.bookmarks

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData
import app.model3.ListItem2

/**
 * Null text fields become empty strings and a null edit date becomes 0L. Selection checks the raw
 * chapterGuid against selectedItemIds, so a null GUID is never selected.
 */
fun List<BookmarkChapterData>.toChapterItems(level: Int, expanded: Boolean, selectedItemIds: Set<String>): List<ListItem2> = map {
  BookmarkChapterItem(
    articleGuid = it.articleGuid.orEmpty(),
    title = it.articleName.orEmpty(),
    author = it.authorName.orEmpty(),
    category = it.categoryName.orEmpty(),
    imageUrl = if (it.articleThumbnailPath != null) {
      // Example: path "covers/a/" and edition 7 give "covers/a/small.gif?7"; a null path gives an
      // empty URL.
      it.articleThumbnailPath + "small.gif" + "?" + it.thumbnailEdition
    } else {
      ""
    },
    unPromotedCoverImage = UnPromotedCoverType.fromTypeValue(it.unpromoted_cover_image),
    species = it.articleSpecies.orEmpty(),
    chapterGuid = it.chapterGuid.orEmpty(),
    chapterTitle = it.chapterTitle.orEmpty(),
    chapterSubtitle = it.chapterSubtitle.orEmpty(),
    editTimestamp = it.editDate?.time ?: 0L,
    expanded = expanded,
    level = level,
    selected = selectedItemIds.contains(it.chapterGuid)
  )
}
