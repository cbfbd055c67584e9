package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError

/**
 * Failure type emitted on every offline-failure surface (use case results,
 * worker events, [OfflineDownloadEvents.eventFlow]). Each subclass carries
 * the minimal context a UI / log needs: the originating [ApiError] or a
 * message / detail string.
 */
sealed class OfflineDownloadFailure {
    /**
     * The message is part of data-class equality but not of the dedupe key used by
     * OfflineDownloadEvents.
     */
    data class OfflineQuotaExceeded(val message: String) : OfflineDownloadFailure()
    data class AuthorDisabledOffline(val message: String) : OfflineDownloadFailure()
    data class ChapterUnavailable(val message: String) : OfflineDownloadFailure()
    data class ChapterNotPurchased(val message: String) : OfflineDownloadFailure()
    /**
     * This carries no context, so every NotLoggedIn failure is the same single instance and is
     * equal to every other.
     */
    object NotLoggedIn : OfflineDownloadFailure()

    /** [failure] is the raw [ApiError] from the article-info request. */
    data class ArticleInfoApiFail(val failure: ApiError) : OfflineDownloadFailure()
    /** [failure] is the raw [ApiError] from the start-download request. */
    data class StartDownloadApiFail(val failure: ApiError) : OfflineDownloadFailure()
    /** [failure] is the raw [ApiError] from the article-content request. */
    data class ArticleContentApiFail(val failure: ApiError) : OfflineDownloadFailure()
    data class DeviceMismatch(val message: String) : OfflineDownloadFailure()
    /**
     * Backend cool-off window in effect after switching active devices;
     * [message] is the server's message.
     */
    data class DeviceSwitchCooldownActive(val message: String) : OfflineDownloadFailure()
    /**
     * Fetch of the article body failed. [detail] describes the failure.
     */
    data class ContentFetchFail(val detail: String) : OfflineDownloadFailure()

    /**
     * UnsupportedContentType is terminal under isTerminal, but MissingExpiry is not.
     */
    object UnsupportedContentType : OfflineDownloadFailure()
    object MissingExpiry : OfflineDownloadFailure()
    /** Crypto keystore failed. */
    object KeyStoreUnavailable : OfflineDownloadFailure()

    /**
     * The detail is part of the dedupe key, so Unknown failures with different details are never
     * merged.
     */
    data class Unknown(val detail: String) : OfflineDownloadFailure()
}
