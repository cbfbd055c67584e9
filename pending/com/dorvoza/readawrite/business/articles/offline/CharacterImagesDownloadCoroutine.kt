package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Fan-out wrapper: spawns one [CharacterImageDownloadCoroutine] unit per URL and awaits all.
 * This container owns no control flow of its own — all decisions live inside
 * [CharacterImageDownloadCoroutine].
 */
suspend fun OfflineImageDownloader.CharacterImagesDownloadCoroutine(
    imageUrls: List<String>,
    characterId: String,
    path: String
): List<DownloadResult> = coroutineScope {
    // Units are queued concurrently yet execute serially under the mutex; awaitAll fails the whole
    // batch if any single download throws.
    imageUrls.map { url -> async { CharacterImageDownloadCoroutine(url, characterId, path) } }.awaitAll()
}
