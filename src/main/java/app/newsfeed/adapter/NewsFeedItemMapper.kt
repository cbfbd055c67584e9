/*
 * Converts news feed data models into adapter items, turning absent flags into false and absent
 * texts into empty strings. The image action and the button action are each wrapped as
 * NotificationActionTypeData and mapped to a click action. The list form maps every model with the
 * same display mode.
 */
package app.newsfeed.adapter

import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationActionTypeData
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.mapToClickAction
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem

/**
 * Maps a NewsFeedDataModel to a NewsFeedAdapterItem
 */
fun NewsFeedDataModel.toAdapterItem(isDisplayed: Boolean): NewsFeedAdapterItem {
    val showImage = show_image ?: false
    val showHeaderText = show_header ?: false
    val showButton = show_button ?: false
    val showMessageText = show_message ?: false

    // Both fields are inserted even when null, because string templates render null as "null"; for
    // example, path "a.png" with edition 3 gives "a.png?3".
    val imageSourceUrl = "${image_path}?${image_edition}"

    val messageText = message_text ?: ""
    val headerText = header_text ?: ""
    val buttonText = button_text ?: ""

    // Click actions for the image and the button; a missing action type falls back to "UNKNOWN"
    // and a missing action value to an empty map.
    val imageAction = image_action
    val imageClickAction: NotificationClickAction =
        NotificationActionTypeData(
            type = imageAction?.action_type ?: "UNKNOWN",
            actionValue = imageAction?.action_value ?: mapOf()
        ).mapToClickAction(imageAction?.is_require_token ?: false)

    val buttonAction = button_action
    val buttonClickAction: NotificationClickAction =
        NotificationActionTypeData(
            type = buttonAction?.action_type ?: "UNKNOWN",
            actionValue = buttonAction?.action_value ?: mapOf()
        ).mapToClickAction(buttonAction?.is_require_token ?: false)

    // imageClickAction and buttonClickAction are passed by position, so they must stay right after
    // buttonText, in the constructor's parameter order.
    return NewsFeedAdapterItem(
        isShowImage = showImage,
        isShowHeaderText = showHeaderText,
        isShowButton = showButton,
        isShowMessageText = showMessageText,
        imageUrl = imageSourceUrl,
        messageText = messageText,
        headerText = headerText,
        buttonText = buttonText,
        imageClickAction,
        buttonClickAction,
        isDialogMode = isDisplayed
    )

}

/**
 * isDisplayed defaults to false and becomes isDialogMode on every item.
 */
fun List<NewsFeedDataModel>.toAdapterItems(isDisplayed: Boolean = false): List<NewsFeedAdapterItem> {
    return this.map { it.toAdapterItem(isDisplayed) }
}
