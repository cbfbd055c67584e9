package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.draft.cache.DataCache
import app.braberio.offline.isArticleOfflineRevoked
import app.braberio.offline.logTestMessage
import app.braberio.offline.resolveChapterRevokeCase
import db.deleteWithBuilderBackground
import db.queryForFirstBackground
import db.updateBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import com.dorvoza.readawrite.utils.AppPreferences

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry.getInstance(),
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {

    companion object {
        @Volatile
        private var instance: OfflineStore? = null

        /**
         * Double-checked locking on the volatile field lets only one instance be created across
         * threads.
         */
        fun getInstance(): OfflineStore = instance ?: synchronized(this) {
            instance ?: OfflineStore().also { instance = it }
        }
    }

    /**
     * Lazy so the cast to DataCache is deferred until first use.
     */
    private val database: DataCache by lazy { localDb as DataCache }

    /** batch ลบ OfflineImageDbRecord ของ owner เหล่านี้ใน scope user นี้ */
    private suspend fun deleteImageDbRecordsOfOwners(ownerGuids: List<String>, encUserId: String) {
        // An empty list would produce an empty IN clause, so it returns before any query.
        if (ownerGuids.isEmpty()) return
        // แบ่ง IN (...) ทีละ 500 รายการ
        for (chunk in ownerGuids.chunked(500)) {
            // A failed chunk is logged and the loop goes on, so earlier chunks stay deleted and
            // later ones are still tried.
            runCatching {
                val deleteBuilder = localDb.offlineImageDao.deleteBuilder()
                deleteBuilder.where()
                    .eq("enc_user_id", encUserId)
                    .and()
                    .`in`("owner_guid", chunk)
                deleteWithBuilderBackground(deleteBuilder)
            }.onFailure { error ->
                logTestMessage("deleteImageDbRecordsOfOwners(${chunk.size}) failed: ${error.message}")
            }
        }
    }

    /** ไม่เหลือ chapter ของ article นี้ใน scope user นี้แล้วหรือไม่ */
    private suspend fun hasNoChapterRemainingForCurrentUser(articleGuid: String, encUserId: String): Result<Boolean> =
        runCatching {
            val where = localDb.offlineChapterTableDao.queryBuilder().where()
                .eq("article_guid", articleGuid)
                .and()
                .eq("enc_user_id", encUserId)
            where.queryForFirstBackground().getOrThrow() == null
        }

    /**
     * ซ่อม chapter ที่ [resolveChapterRevokeCase] ระบุว่าถูก revoke ระดับ chapter:
     * ข้ามถ้า article ถูก revoke ([isArticleOfflineRevoked]) หรือ chapter หมดอายุแล้ว,
     * ไม่อย่างนั้นใช้ [applyLockState] สร้าง record ใหม่แล้วบันทึกลง DB.
     * คืน record ที่ซ่อมแล้ว หรือ null ถ้าไม่ได้ซ่อม
     */
    private suspend fun healChapterLevelRevoke(record: OfflineChapterDbRecord): OfflineChapterDbRecord? {
        var rec = record
        val usableId = fetchEncUserId()
        val article = getArticleRecord(rec.articleGuid).getOrNull()
        val revokeCase = resolveChapterRevokeCase(rec, article, usableId) ?: return null
        if (isArticleOfflineRevoked(article)) return null // revoke ระดับ article ไม่ซ่อมที่นี่
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
        // A positive expiresAt at or before the server-corrected now means the lock is a real
        // expiry and is left alone; 0 or negative is treated as no expiry, so healing continues.
        if (rec.expiresAt in 1..now) return null // หมดอายุจริง = lock ที่ถูกต้อง ไม่ต้องซ่อม
        val boughtRec = applyLockState(rec, article, usableId)
        // Equality here is on the record's value, so an unchanged record returns null and skips a
        // pointless write.
        if (boughtRec == rec) return null // ไม่มีอะไรเปลี่ยน → ไม่นับว่าซ่อม
        localDb.offlineChapterTableDao.updateBackground(boughtRec).onFailure { error ->
            logTestMessage("healChapterLevelRevoke ${rec.chapterGuid} failed: ${error.message}")
            // A failed write is reported as not healed, so callers never get a record that differs
            // from the stored one.
            return null
        }
        logTestMessage(
            "healChapterLevelRevoke chapter=${rec.chapterGuid} case=$revokeCase → " +
                "chapterStatus=2 isBought=${boughtRec.isBought} " +
                "(อ่านออนไลน์สำเร็จ = สิทธิ์กลับมา)"
        )
        return boughtRec
    }

    /** article/chapter นี้กำลังโหลดอยู่หรือไม่ */
    private suspend fun isDownloadInFlight(articleGuid: String, chapterGuid: String): Boolean {
        val active = queueManager.activeDownloadOwnerGuids()
        // An empty chapterGuid means only the article is checked, so an empty owner entry never
        // matches.
        return active.contains(articleGuid) || (chapterGuid.isNotEmpty() && active.contains(chapterGuid))
    }

    /** รูปนี้ยังไม่ถึง state ready หรือ no_image */
    private fun isImagePending(record: OfflineImageDbRecord): Boolean =
        record.status != "ready" &&
            record.status != "no_image"
}
