package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError
import app.articles.usecase.ContentErrorCode
import app.articles.usecase.OfflineError
import app.articles.usecase.toContentErrorCode
import app.articles.usecase.toOfflineError

/**
 * [ApiError] → domain [OfflineDownloadFailure] mapping, plus classification
 * of API failures into offline lifecycle events ([OfflineEvent]).
 *
 *   - `ApiError` → [mapFailure] (full failure mapper) or [mapWithFallback]
 *     (caller supplies the mapping for anything that isn't an offline-specific
 *     posture).
 *   - Nullable result-object status → [mapStatusOrUnknown].
 */
internal object OfflineFailureMapper {
    /**
     * Codes for a missing chapter or an unpurchased chapter become Chapter* failures. Anything
     * else is wrapped as StartDownloadApiFail with the original error, so isTerminal then depends
     * on whether that error is an ApiFail.
     */
    fun mapFailure(failure: ApiError): OfflineDownloadFailure = mapWithFallback(failure) { mapChapterFailure(it) }

    /**
     * Maps the offline-specific postures of an [ApiError.ApiFail] (quota,
     * author-disabled, device mismatch, device-switch cooldown) via
     * [toOfflineError]. Every other failure — non-[ApiError.ApiFail] errors,
     * unmapped codes, device registration / not-found codes — goes to [fallback].
     */
    fun mapWithFallback(failure: ApiError, fallback: (ApiError) -> OfflineDownloadFailure): OfflineDownloadFailure {
        // Errors that are not ApiFail never reach toOfflineError. Only a server answer can yield
        // an offline-specific posture.
        if (failure !is ApiError.ApiFail) return fallback(failure)
        val apiFail = failure
        return when (apiFail.toOfflineError()) {
            OfflineError.OFFLINE_QUOTA_EXCEEDED ->
                OfflineDownloadFailure.OfflineQuotaExceeded(apiFail.message)
            OfflineError.AUTHOR_DISABLED_OFFLINE ->
                OfflineDownloadFailure.AuthorDisabledOffline(apiFail.message)
            OfflineError.DEVICE_MISMATCH ->
                OfflineDownloadFailure.DeviceMismatch(apiFail.message)
            OfflineError.DEVICE_SWITCH_COOLDOWN_ACTIVE ->
                OfflineDownloadFailure.DeviceSwitchCooldownActive(apiFail.message)
            // null means toOfflineError did not recognise the code. Registration and not-found
            // codes are sent to the caller's fallback along with it instead of getting their own
            // failure.
            OfflineError.DEVICE_REGISTRATION_FAILED,
            OfflineError.DEVICE_NOT_FOUND,
            null -> fallback(failure)
        }
    }

    /**
     * - [error] non-null + [apiFailMapper] returns a failure
     *   → that failure
     * - [error] null, or [apiFailMapper] returns null
     *   → [OfflineDownloadFailure.Unknown] with the diagnostic [source]
     *     stamped on the detail string for triage.
     */
    fun mapStatusOrUnknown(
        error: ApiError?,
        apiFailMapper: (ApiError) -> OfflineDownloadFailure?,
        source: String,
    ): OfflineDownloadFailure =
        error?.let { apiFailMapper(it) } ?: OfflineDownloadFailure.Unknown("$source status null")

    /** True when [error] is not an [ApiError.ApiFail], including when it is null. */
    fun isNonApiFailure(error: ApiError?): Boolean = error !is ApiError.ApiFail

    /**
     * Classifies an [ApiError.ApiFail] by its numeric code: codes 10–13 are
     * [OfflineEvent.Errored], every other code is [OfflineEvent.Completed].
     */
    fun classifyByCode(failure: ApiError.ApiFail): OfflineEvent =
        when (failure.code) {
            // For example, code 12 gives Errored, while code 14 or 0 gives Completed.
            10, 11, 12, 13 -> OfflineEvent.Errored
            else -> OfflineEvent.Completed
        }

    /**
     * Reason-level classification via [toContentErrorCode]: chapter not found
     * is [OfflineEvent.Errored], not purchased is [OfflineEvent.Cancelled],
     * ID-card / suitability reasons are [OfflineEvent.Started], and every
     * other reason is [OfflineEvent.Completed].
     */
    fun classifyByReason(failure: ApiError.ApiFail): OfflineEvent =
        when (failure.toContentErrorCode()) {
            ContentErrorCode.CHAPTER_NOT_FOUND -> OfflineEvent.Errored
            // ID-card and suitability reasons map to Started, not to a failure event.
            ContentErrorCode.CHAPTER_NOT_PURCHASED -> OfflineEvent.Cancelled
            ContentErrorCode.WAITING_VERIFY_ID_CARD,
            ContentErrorCode.NEED_VERIFY_ID_CARD,
            ContentErrorCode.NEED_LOGIN_AND_VERIFY_ID_CARD,
            ContentErrorCode.CONTENT_NOT_SUITABLE_FOR_USER,
            -> OfflineEvent.Started
            ContentErrorCode.NEED_UPDATE_APP,
            ContentErrorCode.INVALID_INPUT,
            ContentErrorCode.SERVER_INTERNAL,
            ContentErrorCode.USER_NOT_FOUND,
            ContentErrorCode.OFFLINE_DEVICE_CLUSTER,
            ContentErrorCode.UNKNOWN,
            -> OfflineEvent.Completed
        }

    private fun mapChapterFailure(error: ApiError): OfflineDownloadFailure {
        // An error that is not an ApiFail is wrapped as StartDownloadApiFail, so isTerminal
        // reports it as non-terminal.
        if (error !is ApiError.ApiFail) {
            return OfflineDownloadFailure.StartDownloadApiFail(error)
        }
        // Chapter-specific codes get their own failure; anything else stays a start-download failure.
        return when (error.toContentErrorCode()) {
            // ChapterUnavailable and ChapterNotPurchased are both terminal under isTerminal. Other
            // content codes stay StartDownloadApiFail, which is terminal only because the wrapped
            // error is an ApiFail.
            ContentErrorCode.CHAPTER_NOT_FOUND ->
                OfflineDownloadFailure.ChapterUnavailable(error.message)
            ContentErrorCode.CHAPTER_NOT_PURCHASED ->
                OfflineDownloadFailure.ChapterNotPurchased(error.message)
            else ->
                OfflineDownloadFailure.StartDownloadApiFail(error)
        }
    }
}
