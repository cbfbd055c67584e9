package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import kotlinx.coroutines.sync.withLock

// ---------------------------------------------------------------------------
// Per-image download for the DB-sweep path.
// ---------------------------------------------------------------------------

/**
 * Serialized [CoroutineScope.async] unit for a single [OfflineImageDbRecord] from the DB sweep.
 * Checks inside the mutex whether the row is already settled.
 * Returns null if the row is settled; otherwise returns the
 * [DownloadResult] from [OfflineImageDownloader.downloadImage].
 */
suspend fun OfflineImageDownloader.ImageRowDownloadCoroutine(
    record: OfflineImageDbRecord,
    articleGuid: String,
    cacheFolder: String,
    pathSegment: String
): DownloadResult? = queueManager.mutex.withLock {
    // The settled check runs inside the lock, so a row finished by another unit while this one
    // waited is skipped instead of downloaded twice.
    if (store.isImageRowSettled(record.id)) return@withLock null
    // cacheFolder fills the chapterGuid slot of downloadImage here, unlike the chapter path.
    downloadImage(record.originalUrl, articleGuid, cacheFolder, pathSegment)
}
