package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Fan-out wrapper: spawns one [ImageRowDownloadCoroutine] unit per record and awaits all.
 * Results from units that returned null (skipped due to identity gate) are included in the
 * returned list. This container owns no control flow of its own.
 */
suspend fun OfflineImageDownloader.ImageRowsDownloadCoroutine(
    records: List<OfflineImageDbRecord>,
    articleGuid: String,
    cacheFolder: String,
    pathSegment: String
): List<DownloadResult?> = coroutineScope {
    // Null entries for settled rows stay in the list, so its size and order always match records;
    // callers must filter nulls themselves.
    records.map { record ->
        async { ImageRowDownloadCoroutine(record, articleGuid, cacheFolder, pathSegment) }
    }.awaitAll()
}
