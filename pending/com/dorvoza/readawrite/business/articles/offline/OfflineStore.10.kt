package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.braberio.offline.logTestMessage
import app.utils.updateBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class OfflineStore @Inject constructor(
    private val userManager: UserManager,
    private val webService: ApiRegistry,
    private val localDb: LocalDatabase,
    private val quotaManager: OfflineQuotaManager,
    private val keyStore: OfflineKeyStore,
    private val queueManager: OfflineDownloadQueueManager,
    private val ioDispatcher: Lazy<CoroutineDispatcher>,
    @MainDispatcherScope
    private val mainScope: Lazy<CoroutineScope>,
) {
    companion object {
        @Volatile
        private var instance: OfflineStore? = null
    }

    suspend fun currentEncUserId(): String? = userManager.getEncryptedId()

    /*
     * ลบ chapter ออฟไลน์
     *
     * releaseQuota = true → คืน quota ที่ server ก่อนลบของในเครื่อง (ถ้าคืนไม่สำเร็จจะยกเลิก)
     * force = true → คืน quota แม้ไม่พบ chapter ใน DB
     */
    suspend fun deleteChapter(
        chapterGuid: String,
        articleGuid: String?,
        force: Boolean = false,
        releaseQuota: Boolean = true
    ): Boolean {
        // ต้อง sign-in เท่านั้น
        val encUserId = currentEncUserId() ?: run {
            logTestMessage("delete chapter called but encUserId is null")
            return false
        }
        // เช็คว่ามี row นี้อยู่ใน DB ไหม
        val existing = getChapterRecord(chapterGuid).getOrNull()
        // Quota is released before the local delete when asked and either a row exists or force is
        // set. If the row exists but releaseQuota is false, the release still happens, but only
        // after the local update.
        val releaseFirst = releaseQuota && (existing != null || force)

        if (releaseFirst) {
            val released = releaseChapterQuota(chapterGuid)
            // A failed server release aborts the whole call before anything local is touched, so
            // the local row and its quota stay consistent.
            if(!released) {
                logTestMessage("deleteChapter($chapterGuid) ยกเลิก — คืนโควตาที่ server ไม่สำเร็จ (ไม่แตะของในเครื่อง)")
                return false
            }
        }
        // The download row is removed on both paths, whether or not a chapter record was found.
        removeChapterDownloadRow(chapterGuid, encUserId)

        if (existing != null) {
            updateChapterAfterDelete(existing, encUserId)
            // quota ยังไม่ถูกคืนก่อนลบ → คืนหลังลบ
            if (!releaseFirst) releaseChapterQuota(chapterGuid)
            return true
        } else {
            logTestMessage("delete chapter called but not found chapter in database chapter:${chapterGuid}")
            // quota ยังไม่เคยถูก release ตรงนี้
            if (force && !releaseQuota) releaseChapterQuota(chapterGuid)
            removeTerminalQueueRow2(chapterGuid, encUserId)
            if (articleGuid != null) {
                // When the chapter row is missing, the article row is removed too, but only if it
                // has no chapters left. A null articleGuid skips this step.
                deleteArticleRowIfNoRemainingChapters(articleGuid, encUserId)
            }
            return true
        }
    }
    /*
     * Update articleContentThumbnailEdition ของ article ใน DB เมื่อค่าเปลี่ยน
     */
    suspend fun updateArticleContentImageEdition(
        articleGuid: String,
        edition: Int,
    ) {
        val record = getArticleRecord(articleGuid).getOrNull() ?: return
        // An unchanged edition returns early, so no write is made. A missing record also just
        // returns, with nothing logged.
        if (record.articleContentThumbnailEdition == edition) return
        val result = localDb.getOfflineArticleTableDao().updateBackground(
            record.copy(articleContentThumbnailEdition = edition)
        )
        if (result.isSuccess) {
            logTestMessage(
                "article $articleGuid character image edition " +
                        "${record.articleContentThumbnailEdition} → $edition (รูปครบแล้ว)"
            )
        }
        result.exceptionOrNull()?.let {
            logTestMessage("updateArticleContentImageEdition($articleGuid) failed: ${it.message}")
        }
    }
    /*
     * Update chapterContentThumbnailEdition ของ chapter ใน DB เมื่อค่าเปลี่ยน
     */
    suspend fun updateChapterContentImageEdition(
        chapterGuid: String,
        edition: Int,
    ) {
        val record = getChapterRecord(chapterGuid).getOrNull() ?: return
        // This follows the same rule as the article case: no write when the edition is equal, and
        // a silent return when the record is missing.
        if (record.chapterContentThumbnailEdition == edition) return
        val result = localDb.getOfflineChapterTableDao().updateBackground(
            record.copy(chapterContentThumbnailEdition = edition)
        )
        if (result.isSuccess) {
            logTestMessage(
                "chapter $chapterGuid content image edition " +
                        "${record.chapterContentThumbnailEdition} → $edition (รูปครบแล้ว)"
            )
        }
        result.exceptionOrNull()?.let {
            logTestMessage("updateChapterContentImageEdition($chapterGuid) failed: ${it.message}")
        }
    }
}
