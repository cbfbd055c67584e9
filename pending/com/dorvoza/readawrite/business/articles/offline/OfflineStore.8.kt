package com.dorvoza.readawrite.business.articles.offline

import app.braberio.offline.logTestMessage

class OfflineStore {
/** ลบ chapter ของบทความทั้งก้อนทีละ batch — คืน `false` ถ้ามี batch ใดที่ server คืนสิทธิ์ไม่สำเร็จ (batch นั้นไม่ลบ local) */
    suspend fun deleteArticles(articleGuids: List<String>): Boolean {
        // An empty list has nothing to release, so it counts as success without checking the user.
        if (articleGuids.isEmpty()) return true
        // ยังไม่มี encUserId ให้คืน false โดยไม่ลบ local
        val encUserId = currentEncUserId()
        if (encUserId == null) {
            logTestMessage("deleteArticles(${articleGuids.size}) called but encUserId is null")
            return false
        }

        var deletedTotal = 0
        // true ต่อเมื่อทุก batch คืนสิทธิ์ที่ server สำเร็จ
        var allServerReleased = true
        // Batches of up to 500 guids: 1200 guids run as 500, 500, 200. A failed batch does not
        // stop later batches from being released and deleted.
        for (batch in articleGuids.chunked(500)) {
            val label = if (batch.size == 1) "article=${batch.single()}" else "articles=${batch.size}"
            // Returns false when the server release fails, and the whole batch is then skipped.
            val batchReleased = deleteChapterRowsForArticles(
                articleGuids = batch,
                label = label,
            )
            if (!batchReleased) {
                // server คืนสิทธิ์ไม่สำเร็จ — ข้ามการลบ local ของ batch นี้
                allServerReleased = false
                logTestMessage("deleteArticles($label) ยกเลิก — คืนโควตาที่ server ไม่สำเร็จ (ไม่แตะของในเครื่อง)")
                continue
            }
            // Local rows are deleted only after the server release for this batch succeeded, so
            // local data never disappears while the server still holds the quota.
            for (guid in batch) deletedTotal += deleteChapterLocally(guid, encUserId)
        }

        logTestMessage("deleteArticles(${articleGuids.size}) done — deleted $deletedTotal chapters locally (allReleased=$allServerReleased)")
        // true เฉพาะกรณี release server สำเร็จทั้งหมด
        return allServerReleased
    }
}
