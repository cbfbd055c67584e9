/*
 * Pairs a chapter record with a non-null article, which is the input to the resolveChapterState
 * overload that unpacks both.
 */
package app.chatnovel.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord

data class OfflineChapterWithArticle(
    private val chapter: OfflineChapterDbRecord,
    private val article: OfflineArticleDbRecord,
) {
    fun chapter(): OfflineChapterDbRecord = chapter

    fun article(): OfflineArticleDbRecord = article
}
