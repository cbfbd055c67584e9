package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError

/**
 * True iff this failure is terminal for the originating article.
 *
 * - Quota, author-disabled, chapter, device and cooldown failures are terminal.
 * - API failures are terminal only when the server answered with an
 *   [ApiError.ApiFail]; other API errors are not.
 * - [OfflineDownloadFailure.UnsupportedContentType], [OfflineDownloadFailure.NotLoggedIn]
 *   and [OfflineDownloadFailure.KeyStoreUnavailable] are terminal.
 * - [OfflineDownloadFailure.ContentFetchFail], [OfflineDownloadFailure.MissingExpiry]
 *   and [OfflineDownloadFailure.Unknown] are not.
 * - Exhaustive `when` so a future variant added without policy fails to compile.
 */
fun OfflineDownloadFailure.isTerminal(): Boolean = when (this) {
    is OfflineDownloadFailure.OfflineQuotaExceeded,
    is OfflineDownloadFailure.AuthorDisabledOffline,
    is OfflineDownloadFailure.ChapterUnavailable,
    is OfflineDownloadFailure.ChapterNotPurchased,
    is OfflineDownloadFailure.DeviceMismatch,
    is OfflineDownloadFailure.DeviceSwitchCooldownActive -> true

    is OfflineDownloadFailure.StartDownloadApiFail -> failure is ApiError.ApiFail
    is OfflineDownloadFailure.ArticleContentApiFail -> failure is ApiError.ApiFail
    is OfflineDownloadFailure.ArticleInfoApiFail -> failure is ApiError.ApiFail

    is OfflineDownloadFailure.UnsupportedContentType,
    is OfflineDownloadFailure.NotLoggedIn,
    is OfflineDownloadFailure.KeyStoreUnavailable -> true

    is OfflineDownloadFailure.ContentFetchFail,
    is OfflineDownloadFailure.MissingExpiry,
    is OfflineDownloadFailure.Unknown -> false
}
