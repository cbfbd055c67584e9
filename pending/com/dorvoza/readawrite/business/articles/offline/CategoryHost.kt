/*
 * Keeps the locally stored offline records for the current user in step with the network. Three
 * read-only queries load a user's image rows and split them by `isImagePending()`: pending rows
 * are retryable and the rest are settled. Each of them logs a failed query and treats it as an
 * empty result. `refreshArticleFromOnlineRead` works through a chain of checks: guid, encrypted
 * user id, stored article record, and a usable chapter. It then compares content URLs and writes
 * the online data into the article row only when the new content file is already saved.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData
import com.dorvoza.readawrite.dataaccess.localdb.refreshFromOnlineRead
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import app.utils.queryForEqBackground
import app.utils.queryForFieldValuesBackground
import app.utils.updateBackground
import offlinecore.EnqueueArticleRequest
import app.chatnovel.offline.OfflineRequestFactory
import app.chatnovel.offline.OfflineUserScope
import app.chatnovel.offline.logTestMessage

class OfflineDownloadManager {
    /**
     * เจ้าของ guid (ไม่ซ้ำ) ของทุก image row ที่ยัง retryable ของ [userId]
     *
     * อ่าน local อย่างเดียว ไม่แตะ network
     * query ล้มถือว่าไม่มี retryable (best-effort cleanup).
     */
    suspend fun queryRetryableImageOwners(userId: String): List<String> =
        localDb.offlineImageDao
            .queryForEqBackground("enc_user_id", userId)
            .onFailure { logTestMessage("queryRetryableImageOwners failed: ${it.message}") }
            .getOrElse { emptyList() }
            .filter { it.isImagePending() }
            .map { it.ownerGuid }
            .distinct()

    /**
     * A failed user-id lookup becomes null here, and `refreshArticleFromOnlineRead` stops on that
     * null.
     */
    suspend fun currentEncUserId(): String? = OfflineUserScope.getCurrentEncUserId(userManager).getOrNull()

    /**
     * Returns the scope's value directly, with no `getOrNull` step, unlike `currentEncUserId`.
     */
    suspend fun getCurrentUserId(): String = OfflineUserScope.getCurrentUserId(userManager)

    /**
     * image row ทั้งหมดของ owner [guid] ที่ยัง retryable — ตรงข้าม [querySettledImageUrls]
     * (ด้านล่าง) ที่เอาเฉพาะ row ที่ไม่ retryable
     *
     * อ่าน local อย่างเดียว ไม่แตะ network
     * query ล้มถือว่าไม่มี row.
     */
    suspend fun queryRetryableImageRows(userId: String, guid: String): List<OfflineImageDbRecord> =
        localDb.offlineImageDao
            .queryForFieldValuesBackground(
                mapOf(
                    "enc_user_id" to userId,
                    "owner_guid" to guid,
                ),
            )
            .onFailure { logTestMessage("queryRetryableImageRows failed for $guid: ${it.message}") }
            .getOrElse { emptyList() }
            .filter { it.isImagePending() }

    /**
     * original_url ของภาพ owner [guid] ทุก row ที่ **ไม่** retryable
     *
     * อ่าน local อย่างเดียว ไม่แตะ network
     * query ล้มถือว่าไม่มี url (คืน set ว่าง).
     */
    suspend fun querySettledImageUrls(userId: String, guid: String): Set<String> =
        localDb.offlineImageDao
            .queryForFieldValuesBackground(
                mapOf(
                    "enc_user_id" to userId,
                    "owner_guid" to guid,
                ),
            )
            .onFailure { logTestMessage("querySettledImageUrls failed for $guid: ${it.message}") }
            .getOrElse { emptyList() }
            .filterNot { it.isImagePending() }
            .map { it.originalUrl }
            .toSet()

    /**
     * แก้ row ของ article ที่ดาวน์โหลดไว้แล้วให้ตรงกับข้อมูลจากการอ่านออนไลน์
     * คืน request เมื่อ url ของ content เท่าเดิม หรือเมื่อ update row สำเร็จ, นอกนั้นคืน null
     */
    suspend fun refreshArticleFromOnlineRead(
        articleApiData: DownloadArticleContentData,
        wrEventId: Int?,
    ): EnqueueArticleRequest? {
        // A null or empty guid returns null before any user or database lookup.
        val articleGuid = articleApiData.articleGuid
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // Without an encrypted user id no record can be looked up, so nothing is written and null
        // is returned.
        val encUserId = currentEncUserId() ?: return null

        // A failed or missing lookup gives null, so only articles that were already downloaded are
        // refreshed.
        val existing = getArticleRecord(articleGuid, encUserId).getOrNull() ?: return null

        // This check runs before the URL comparison, so an article with no usable chapter returns
        // null even when its URL is unchanged.
        if (!hasUsableChapterForArticle(articleGuid)) {
            logTestMessage(
                "refreshArticleFromOnlineRead skip article=$articleGuid — ไม่มีตอนที่อ่านออฟไลน์ได้เหลือ",
            )
            return null
        }

        val existingContentUrl = existing.mapToApiData().downloadFileUrl
        val newContentUrl = articleApiData.downloadFileUrl
        // The result drives the last factory argument. For example, old URL "a" and new URL "a"
        // give true, so the flag passed is false and the request is returned at once. Old "a" and
        // new "b" give false, so the flag is true and the row must be updated first.
        val sameContentUrl = existingContentUrl == newContentUrl
        val request =
            OfflineRequestFactory.createArticleEnqueueRequest2(
                articleGuid,
                existing.articleContentThumbnailEdition,
                wrEventId,
                !sameContentUrl,
            )

        // url ของ content เท่าเดิม → คืน request ได้เลย ไม่ต้องแก้ row
        if (sameContentUrl) {
            return request
        }

        // The stored URL must not point to a file that is absent, so the old row stays as it is
        // until the new content is on the device.
        if (!isChapterSaved(newContentUrl)) {
            logTestMessage(
                "refreshArticleFromOnlineRead article=$articleGuid — ไฟล์ article content ชุดใหม่ยังไม่อยู่ในเครื่อง " +
                        "(edition ${existing.articleEdition} → ${articleApiData.articleEdition}) ⇒ คง row เดิม",
            )
            return null
        }

        // ไฟล์ article content ชุดใหม่อยู่ในเครื่องแล้ว → เอา edition + url ใหม่ลง row
        // แล้วลบสถานะของไฟล์ content เดิม
        var updated = false

        // `refreshFromOnlineRead` builds the row with the new edition and URL from
        // `articleApiData`, and the update runs in the background.
        val result =
            localDb.offlineArticleDao.updateBackground(
                existing.refreshFromOnlineRead(articleApiData),
            )
        result.onSuccess {
            updated = true
            logTestMessage(
                "article content updated from online read article=$articleGuid " +
                        "oldEdition:${existing.articleEdition} newEdition:${articleApiData.articleEdition} -> drop old content file",
            )

            // The old file's status is dropped only after the row is saved, so a failed update
            // leaves the old content tracked.
            getOfflineStatus().remove(existingContentUrl)
            articleApiData.optKey?.let { k ->
                if (!keyStore.saveArticleOptKey2(articleGuid, k)) {
                    logTestMessage(
                        "refreshArticleFromOnlineRead($articleGuid) เก็บ opt_key ของ edition ใหม่ไม่สำเร็จ — ต้อง re-download",
                    )
                }
            }
        }

        // On failure `updated` stays false, so the method returns null and the old row and file
        // status are kept.
        result.onFailure { e ->
            logTestMessage(
                "refreshArticleFromOnlineRead($articleGuid) edition update failed: ${e.message}",
            )
        }

        // คืน request ก็ต่อเมื่อ update edition สำเร็จเท่านั้น
        return if (updated) request else null
    }
}
