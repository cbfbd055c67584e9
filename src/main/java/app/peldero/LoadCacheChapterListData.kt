/*
 * Describes one chapter range to look up in cache or load.
 */
package app.peldero

import app.utils.SortOrder

data class LoadCacheChapterListData(
    val articleGuid: String,
    val start: Int,
    val end: Int,
    val sort: SortOrder?,
    val isCollab: Boolean,
)
