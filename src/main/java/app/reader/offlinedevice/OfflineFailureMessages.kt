package app.reader.offlinedevice

import app.callback3.ApiError
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure

/**
 * Toast text for an [OfflineDownloadFailure], or null for failures that are handled by their
 * own dialog or flow.
 */
fun OfflineDownloadFailure.describeFailure(): String? = when (this) {
    // Shown as a dialog by the failure subscriber.
    is OfflineDownloadFailure.OfflineQuotaExceeded -> null

    // Handled by the device switch flow.
    is OfflineDownloadFailure.DeviceMismatch -> null

    // These carry their own message.
    is OfflineDownloadFailure.AuthorDisabledOffline -> message
    is OfflineDownloadFailure.DeviceSwitchCooldownActive -> message
    is OfflineDownloadFailure.ChapterNotPurchased -> message
    is OfflineDownloadFailure.ChapterUnavailable -> message

    is OfflineDownloadFailure.ArticleInfoApiFail -> CountFormatter.toDisplayText(failure)
    is OfflineDownloadFailure.StartDownloadApiFail -> CountFormatter.toDisplayText(failure)
    is OfflineDownloadFailure.ArticleContentApiFail -> CountFormatter.toDisplayText(failure)

    is OfflineDownloadFailure.NotLoggedIn ->
        UiHelper.getString(R.string.offline_download_failure_not_logged_in)

    is OfflineDownloadFailure.ContentFetchFail ->
        UiHelper.getString(R.string.offline_download_failure_content_fetch)

    is OfflineDownloadFailure.UnsupportedContentType ->
        UiHelper.getString(R.string.offline_download_failure_unsupported_type)

    // Reported as a missing "expired_datetime" field.
    is OfflineDownloadFailure.MissingExpiry -> CountFormatter.toDisplayText(
        ApiError.RequiredFieldMissing(fieldName = "expired_datetime")
    )

    is OfflineDownloadFailure.KeyStoreUnavailable ->
        UiHelper.getString(R.string.offline_download_failure_keystore)

    is OfflineDownloadFailure.Unknown ->
        UiHelper.getString(R.string.offline_download_failure_unknown)
}
