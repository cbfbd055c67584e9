/*
 * Carries one article's chapter list: its start and end values, optional sort order, collab flag,
 * total chapter count and chapters.
 */
package app.peldero

import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

data class UpdateCacheChapterListData(
    val articleGuid: String,
    val start: Int,
    val end: Int,
    val sort: SortOrder?,
    val isCollab: Boolean,
    val totalChapter: Int,
    val chapters: List<ArticleChapter>
)
