package app.peldero

import app.utils.SortOrder
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

/**
 * The chapters loaded for one range of an article, with the article's chapter total in [page].
 */
data class ChapterListEvent(
    val articleGuid: String?,
    val start: Int,
    val end: Int,
    val sort: SortOrder?,
    val isCollab: Boolean,
    val page: Int,
    val chapters: List<ArticleChapter>?
)
