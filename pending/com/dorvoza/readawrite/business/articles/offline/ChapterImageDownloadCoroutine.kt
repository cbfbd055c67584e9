package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.sync.withLock

// ---------------------------------------------------------------------------
// Per-image download for a single chapter image.
// ---------------------------------------------------------------------------

/**
 * Serialized [CoroutineScope.async] unit for a single chapter image: acquires the shared
 * sequential-download mutex, then delegates to [OfflineImageDownloader.downloadImage].
 */
suspend fun OfflineImageDownloader.ChapterImageDownloadCoroutine(
    imageUrl: String,
    chapter: com.dorvoza.readawrite.business.articles.model.ArticleChapter,
    path: String
): DownloadResult = queueManager.mutex.withLock {
    // Holding the shared mutex for the whole call means only one image download runs at a time
    // across every caller of queueManager.mutex, so a slow download blocks all others.
    downloadImage(imageUrl, chapter.articleGuid, chapter.chapterGuid, path)
}
