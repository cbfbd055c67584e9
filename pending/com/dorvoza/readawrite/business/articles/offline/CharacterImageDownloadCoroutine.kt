package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.sync.withLock

// ---------------------------------------------------------------------------
// Per-image download for a single character image.
// ---------------------------------------------------------------------------

/**
 * Serialized [CoroutineScope.async] unit for a single character image.
 * Character images have no per-row identity gate.
 * Uses [characterId] as both the `articleGuid` and the `chapterGuid` argument.
 */
suspend fun OfflineImageDownloader.CharacterImageDownloadCoroutine(
    imageUrl: String,
    characterId: String,
    path: String
): DownloadResult = queueManager.mutex.withLock {
    // Passing characterId twice fills both guid slots, so files land under the character's id
    // rather than any article or chapter identity.
    downloadImage(imageUrl, characterId, characterId, path)
}
