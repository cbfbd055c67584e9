package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.chatnovel.offline.DedupeWindow
import app.utils.Logger2

/**
 * Broadcast channel for offline-download failures. UI hosts observe
 * [OfflineDownloadEvents.eventFlow] and surface a snackbar / dialog,
 * independent of any specific screen.
 *
 * The flow is buffered so bursty events are kept. [BufferOverflow.DROP_OLDEST]
 * keeps fresh events visible if every listener falls behind.
 */
object OfflineDownloadEvents {
    /**
     * replay = 0 means a subscriber that attaches later never sees past failures. Only the 4 extra
     * buffer slots hold events for subscribers that are slow.
     */
    private val eventChannel = MutableSharedFlow<OfflineDownloadFailure>(
        replay = 0,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Hot, multi-subscriber view of [eventChannel]. Exposing it read-only keeps
     * the buffer / overflow policy out of consumer call sites.
     */
    val eventFlow: SharedFlow<OfflineDownloadFailure> = eventChannel.asSharedFlow()

    /**
     * Dedupe cache so the same failure (fingerprint via [describe]) doesn't
     * flood [eventChannel] when it repeats in a burst.
     */
    private val dedupeWindow: DedupeWindow = DedupeWindow()

    /**
     * Deterministic short token for the failure's semantics, used as the
     * dedupe key. Parametric API failures include the API failure kind.
     */
    private fun OfflineDownloadFailure.describe(): String = when (this) {
        is OfflineDownloadFailure.OfflineQuotaExceeded -> "OfflineQuotaExceeded"
        is OfflineDownloadFailure.AuthorDisabledOffline -> "AuthorDisabledOffline"
        is OfflineDownloadFailure.ChapterUnavailable -> "ChapterUnavailable"
        is OfflineDownloadFailure.ChapterNotPurchased -> "ChapterNotPurchased"
        is OfflineDownloadFailure.NotLoggedIn -> "NotLoggedIn"
        is OfflineDownloadFailure.ArticleInfoApiFail -> "ArticleInfoApiFail:${failure.describeApiFailure()}"
        is OfflineDownloadFailure.StartDownloadApiFail -> "StartDownloadApiFail:${failure.describeApiFailure()}"
        is OfflineDownloadFailure.ArticleContentApiFail -> "ArticleContentApiFail:${failure.describeApiFailure()}"
        is OfflineDownloadFailure.DeviceMismatch -> "DeviceMismatch"
        is OfflineDownloadFailure.DeviceSwitchCooldownActive -> "DeviceSwitchCooldownActive"
        is OfflineDownloadFailure.ContentFetchFail -> "ContentFetchFail"
        is OfflineDownloadFailure.UnsupportedContentType -> "UnsupportedContentType"
        is OfflineDownloadFailure.MissingExpiry -> "MissingExpiry"
        is OfflineDownloadFailure.KeyStoreUnavailable -> "KeyStoreUnavailable"
        is OfflineDownloadFailure.Unknown -> "Unknown:$detail"
    }

    /**
     * The code or field name goes into the key, so Api:10 and Api:11 are deduped separately.
     * Timeout, Cancelled and NoConnection each give a fixed key.
     */
    private fun ApiError.describeApiFailure(): String = when (this) {
        is ApiError.ApiFail -> "Api:$code"
        is ApiError.HttpFail -> "Http:$code"
        is ApiError.Unexpected -> "Network"
        is ApiError.UnderMaintenance -> "Maintenance"
        is ApiError.RequiredFieldMissing -> "RequiredField:$fieldName"
        ApiError.Timeout -> "EmptyData"
        ApiError.Cancelled -> "Json"
        ApiError.NoConnection -> "InvalidToken"
    }

    /** Best-effort publish; skipped when the same failure (by [describe]) has
     *  fired within the dedupe window, and logged when the flow rejects it.
     *  Both branches log a short diagnostic line so triage can distinguish
     *  genuine drops from the deliberate dedupe. */
    fun emit(failure: OfflineDownloadFailure) {
        // The dedupe key is the variant name plus the API kind, never the message. Two
        // OfflineQuotaExceeded failures with different messages share one key, and the second one
        // inside the window is suppressed.
        if (!dedupeWindow.shouldEmit(failure.describe())) {
            Logger2.d("OfflineDownloadEvents", "emit deduped (burst within window): $failure")
            return
        }
        // tryEmit never suspends, so emit can be called from code that is not a coroutine.
        val sent = eventChannel.tryEmit(failure)
        if (!sent) {
            Logger2.d("OfflineDownloadEvents", "emit dropped (buffer overflow): $failure")
        }
    }
}
