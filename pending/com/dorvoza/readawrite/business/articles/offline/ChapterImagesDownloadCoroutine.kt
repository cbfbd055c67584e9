package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Fan-out wrapper: spawns one [ChapterImageDownloadCoroutine] unit per URL and awaits all.
 * This container owns no control flow of its own — all decisions
 * live inside [ChapterImageDownloadCoroutine].
 */
suspend fun OfflineImageDownloader.ChapterImagesDownloadCoroutine(
    imageUrls: List<String>,
    chapter: com.dorvoza.readawrite.business.articles.model.ArticleChapter,
    path: String
): List<DownloadResult> = coroutineScope {
    // Each URL gets its own async, but the mutex inside makes them run one after another; results
    // keep the input order, and an empty list returns an empty list.
    imageUrls.map { url -> async { ChapterImageDownloadCoroutine(url, chapter, path) } }.awaitAll()
}
