/*
 * Turns the result and failure types of the notification use cases into display strings. Each
 * extension matches every subtype with a when. A nested failure is passed on to the describer for
 * its own type, and an ApiError always ends at CountFormatter.format. The fixed labels are
 * top-level vals, so they are read from resources once, when this file's class is first loaded,
 * and are not read again after that.
 */
package app.notification.ui

import app.callback3.ApiError
import app.notification.GetNotificationPathAndKey.GetNotificationPathAndKeyResult
import app.notification.GetNotificationStatus.FetchResult
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult
import app.notification.NotificationUiItem
import app.notification.OpenAllNotificationUseCase.OpenAllResult
import app.notification.SyncResult
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R

private val defaultLabel = UiHelper.getString(R.string.basic_error)

/**
 * The same resource is formatted with 1, 2, 3 and 4, giving four separate labels.
 */
private val firstItemLabel = UiHelper.getString(R.string.quota_allocation, 1)

private val secondItemLabel = UiHelper.getString(R.string.quota_allocation, 2)

private val thirdItemLabel = UiHelper.getString(R.string.quota_allocation, 3)

private val fourthItemLabel = UiHelper.getString(R.string.quota_allocation, 4)

private val headerText = UiHelper.getString(R.string.nickname_update_text_prompt)

private val titleText = UiHelper.getString(R.string.font_style)

/**
 * Only the WebServiceFailure case delegates; the other two cases return fixed text or the message
 * they carry.
 */
fun OpenAllResult.describeSettingState(): String {
    return when (this) {
        is OpenAllResult.NotLoggedIn -> titleText
        is OpenAllResult.UnderMaintenance -> message
        is OpenAllResult.WebServiceFailure -> failure.describeItem()
    }
}

fun ApiError.describeItem(): String {
    return CountFormatter.format(this)
}

/**
 * Record items are described by their FetchResult and push items by their GetNotificationsResult.
 * For example, a push item whose failure is GetKeyFail wrapping MissingEncryptedKey ends as
 * thirdItemLabel.
 */
fun NotificationUiItem.describeNotification(): String {
    return when (this) {
        is NotificationUiItem.RecordNotificationItem -> failure.describeCategory()
        is NotificationUiItem.PushNotificationItem -> failure.describeAction()
    }
}

/**
 * Both NoKeyResult and EmptyResult fall back to the default error label.
 */
fun GetNotificationsResult.describeAction(): String {
    return when (this) {
        is GetNotificationsResult.NoKeyResult -> defaultLabel
        is GetNotificationsResult.EmptyResult -> defaultLabel
        is GetNotificationsResult.GetMessageFail -> failure.describeItem()
        is GetNotificationsResult.GetKeyFail -> failure.describeKeyFailure()
        is GetNotificationsResult.UnderMaintenance -> message
    }
}

/**
 * Input and decryption problems map to fixed labels, while a web service failure is formatted from
 * its ApiError.
 */
fun GetNotificationPathAndKeyResult.describeKeyFailure(): String {
    return when (this) {
        is GetNotificationPathAndKeyResult.MissingInput -> defaultLabel
        is GetNotificationPathAndKeyResult.MissingEncryptedKey -> thirdItemLabel
        is GetNotificationPathAndKeyResult.DecryptionFailed -> secondItemLabel
        is GetNotificationPathAndKeyResult.WebServiceFailure -> failure.describeItem()
    }
}

fun FetchResult.describeCategory(): String {
    return when (this) {
        is FetchResult.Unavailable -> defaultLabel
        is FetchResult.Idle -> firstItemLabel
        is FetchResult.ServiceFailure -> failure.describeItem()
        is FetchResult.ErrorMessage -> message
    }
}

/**
 * Success also gets a fixed label; the two failure cases delegate to the message and status
 * describers.
 */
fun SyncResult.describeEntry(): String {
    return when (this) {
        is SyncResult.Success -> headerText
        is SyncResult.GetMessageFailure -> failure.describeAction()
        is SyncResult.GetStatusFailure -> failure.describeCategory()
    }
}
