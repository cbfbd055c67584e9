package com.dorvoza.readawrite.business.articles.offline

import android.content.Context
import com.dorvoza.readawrite.business.users.AuthManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import app.braberio.offline.isUsableAt
import app.braberio.offline.logTestMessage
import app.utils.queryForFieldValuesArgsBackground
import app.utils.queryForIdBackground
import java.time.Instant
import app.api.LocalDatabase

class OfflineStore(
    context: Context,
    private val localDb: LocalDatabase,
    private val authManager: AuthManager,
    private val queueManager: OfflineDownloadQueueManager,
    private val fileStore: OfflineChapterFileStore = OfflineChapterFileStore(context),
    private val countersStore: OfflineCountersStore =
        OfflineCountersStore(context, authManager)  ,
) {
    suspend fun currentEncUserId(): String? = authManager.getEncUserId()

    suspend fun deleteExpiredChapters(chapters: List<OfflineChapterDbRecord>, nowMs: Long): Int {
        if (chapters.isEmpty()) return 0
        // Without a signed-in encrypted user id nothing can be looked up, so the run deletes
        // nothing.
        val encUserId = currentEncUserId() ?: return 0

        // 🔒 ป้องกันลบข้อมูลที่กำลังใช้งาน
        val excluded = queueManager.activeDownloadOwnerGuids()
        // A chapter is skipped if its own guid or its article's guid owns an active download, so
        // content still being written is never removed.
        val filteredByExclusion = chapters.filter { chapter ->
            chapter.chapterGuid !in excluded &&
            (chapter.articleGuid.isNullOrEmpty() || chapter.articleGuid !in excluded)
        }
        if (filteredByExclusion.size != chapters.size) {
            logTestMessage("autoCleanup: ข้าม ${chapters.size - filteredByExclusion.size} ตอนที่ยังโหลดค้างอยู่ในคิว — รอรอบหน้า")
        }
        if (filteredByExclusion.isEmpty()) return 0

        val expiredArticleGuids = mutableListOf<String>()
        val expiredChapters = mutableListOf<OfflineChapterDbRecord>()
        var deleted = 0

        // ---- Determine which articles are expired as a whole and can be deleted per article ----
        filteredByExclusion
            .groupBy { it.articleGuid }
            .forEach { (articleGuid, articleChapters) ->
                // query all of the article's chapters from the DB
                val allChaptersForArticle = queryForFieldValuesArgsBackground(
                    localDb.getOfflineChapterTableDao(),
                    mapOf("enc_user_id" to encUserId, "article_guid" to articleGuid)
                ).getOrNull()

                // A null or empty articleGuid, or a failed or empty DB read, can't prove the whole
                // article qualifies, so those chapters always go through the per-chapter path.
                if (!articleGuid.isNullOrEmpty() && !allChaptersForArticle.isNullOrEmpty()) {
                    // The whole article is deleted in one batch only when every stored chapter of
                    // it passes isUsableAt; one chapter failing the check sends just this group's
                    // chapters to per-chapter deletion.
                    if (allChaptersForArticle.all { it.isUsableAt(nowMs) }) {
                        expiredArticleGuids.add(articleGuid)
                    } else {
                        expiredChapters.addAll(articleChapters)
                    }
                } else {
                    expiredChapters.addAll(articleChapters)
                }
            }

        if (expiredArticleGuids.isNotEmpty()) {
            logTestMessage("autoCleanup: ${expiredArticleGuids.size} เรื่องหมดอายุทั้งเรื่อง → ลบแบบทั้งเรื่อง (batch)")
            val ok = deleteArticles2(expiredArticleGuids)
            if (ok) {
                // Counts only the chapters from the input that belonged to deleted articles, not
                // every row the article batch removed.
                deleted += filteredByExclusion.count { it.articleGuid in expiredArticleGuids }
            } else {
                logTestMessage("autoCleanup: ลบทั้งเรื่องมีก้อนที่คืนโควตาไม่สำเร็จ — ของในก้อนนั้นยังอยู่ครบ รอรอบหน้า")
            }
        }

        if (expiredChapters.isEmpty()) return deleted

        logTestMessage("autoCleanup: ${expiredChapters.size} ตอนหมดอายุแบบไม่ทั้งเรื่อง → คืนโควตาเป็นก้อนแล้วลบ")
        // Chapters are handled in buckets of 500; e.g. 1,203 chapters make buckets of 500, 500 and
        // 203, each released and deleted on its own.
        expiredChapters.chunked(500).forEach { bucket ->
            // re-read each chapter from the DB just before deletion
            val usableBucket = bucket.mapNotNull { chapter ->
                val recheck = queryForIdBackground(
                    localDb.getOfflineChapterTableDao(),
                    OfflineChapterDbRecord.createId(encUserId, chapter.chapterGuid)
                ).getOrNull()
                // The chapter is deleted only if it still exists and is still isUsableAt nowMs on
                // this re-read; a row that vanished or changed state since the grouped query drops
                // out of the bucket and waits for a later run.
                recheck?.takeIf { r -> r.isUsableAt(nowMs) }
            }
            if (usableBucket.size != bucket.size) {
                logTestMessage("autoCleanup: ข้าม ${bucket.size - usableBucket.size} ตอนที่สถานะเปลี่ยนไปแล้วตั้งแต่ตอน query")
            }
            if (usableBucket.isEmpty()) return@forEach

            val chapterGuids = usableBucket.map { it.chapterGuid }
            val ok = releaseChapterQuota(
                chapterGuids = chapterGuids,
                contextLabel = "expired chapters=${usableBucket.size}",
            )
            // When the quota release fails, nothing in the bucket is touched locally, so the
            // device copy and the released quota never disagree; the next run retries the same
            // chapters.
            if (!ok) {
                logTestMessage("autoCleanup: คืนโควตาไม่สำเร็จ (${usableBucket.size} ตอน) — ไม่แตะของในเครื่อง รอรอบหน้า")
                return@forEach
            }
            // Content is removed before the record, and the counter rises once per chapter
            // regardless of what the two delete calls report.
            usableBucket.forEach { chapter ->
                deleteChapterContent(chapter.chapterGuid, encUserId)
                deleteChapterRecord(chapter, encUserId)
                deleted++
            }
        }

        return deleted
    }

    companion object {
        private fun parseContentJsonSnapshot(contentJson: String?): OfflineChapterContentSnapshot? {
            if (contentJson.isNullOrBlank()) {
                return null
            }
            return plainGson.fromJson(contentJson, OfflineChapterContentSnapshot::class.java)
        }
        private fun buildSearchDocument(
            article: ArticleModel,
            chapter: ArticleChapter,
            content: String,
        ): String {
            val parts = listOf(article.articleTitle, chapter.chapterTitle, content)
            // Null parts become empty and each part is trimmed; e.g. " A ", null, "B" gives "A  B"
            // with two spaces.
            return parts.joinToString(" ") { value -> value.orEmpty().trim() }.trim()
        }
    }

    data class MyOfflineArticleItem(
        val articleGuid: String,
        val articleTitle: String,
        val ownerUid: String,
        val maxChapters: Int,
        val chapterCount: Int,
        val totalSize: Long,
        val createdDate: String?,
        val expiredAt: Long,
    )

    data class MyOfflineChapterItem(
        val articleGuid: String,
        val chapterGuid: String,
        val chapterTitle: String,
        val chapterSort: Int,
        val expiredAt: Long,
    )

    /**
     * Unparseable or blank timestamps sort as 0; any other exception is rethrown.
     */
    private fun String?.toTimestampForSort(): Long {
        if (isNullOrBlank()) return 0L
        return runCatching {
            Instant.parse(this).toEpochMilli()
        }.getOrElse { error ->
            when (error) {
                is java.time.format.DateTimeParseException,
                is NumberFormatException -> 0L
                else -> throw error
            }
        }
    }
}
