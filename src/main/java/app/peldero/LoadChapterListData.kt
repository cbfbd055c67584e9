package app.peldero

import app.utils.SortOrder

/**
 * A request to load the chapters from start to end of one article, in the given order.
 */
data class LoadChapterListData(
    val articleGuid: String,
    val start: Int,
    val end: Int,
    val sort: SortOrder?,
    val isCollab: Boolean
)
