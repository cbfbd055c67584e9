/*
 * Bundles a chapter record, its optional article, the resolved state and revoke reason, and the
 * corrected time used to compute them.
 */
package app.chatnovel.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord

data class OfflineChapterStatus(
    private val chapter: OfflineChapterDbRecord,
    private val article: OfflineArticleDbRecord?,
    private val state: OfflineChapterState,
    private val revokeCase: RevokeCase?,
    private val correctedNow: Long,
) {
    fun chapter(): OfflineChapterDbRecord = chapter

    fun article(): OfflineArticleDbRecord? = article

    fun state(): OfflineChapterState = state

    /**
     * Null when no revoke reason applies.
     */
    fun revokeCase(): RevokeCase? = revokeCase

    fun correctedNow(): Long = correctedNow
}
