/*
 * Removes each chapter's download file URL, taken from its API-mapped form, from the offline
 * status; an empty list does nothing.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.mapToApiData

private suspend fun OfflineStore.deleteChapterContentFiles(chapters: List<OfflineChapterDbRecord>) {
    chapters.forEach { chapter ->
        getOfflineStatus().remove(chapter.mapToApiData().downloadFileUrl)
    }
}
