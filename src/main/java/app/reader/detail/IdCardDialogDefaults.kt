/*
 * Builds the content for two ID-card dialogs from string resources. A non-null message replaces
 * the default body text. The check dialog gets OK and cancel buttons with an important-warning
 * notice type, while the waiting dialog gets a single confirm button.
 */
package app.reader.detail

import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.NoticeType
import app.utils.UiHelper
import com.dorvoza.readawrite.R

object IdCardDialogDefaults {
    fun buildNeedCheckIdCardDialog(view: IdCardDialogView, message: String?): ButtonData {
        return ButtonData(
            UiHelper.getString (R.string.id_card_dialog_title),
            message ?: (UiHelper.getString (R.string.message_confirm_idcard_dialog) + " " + UiHelper.getString (R.string.message_confirm_idcard_dialog2)),
            UiHelper.getString (R.string.profile_text_ok),
            UiHelper.getString (R.string.action_cancel),
            NoticeType.WARNING_IMPORTANT
        )
    }

    fun buildWaitingResultDialog(view: IdCardDialogView, message: String?): ButtonConfig {
        return ButtonConfig(
            UiHelper.getString (R.string.id_card_dialog_title),
            message ?: UiHelper.getString (R.string.waiting_request_for_donation),
            UiHelper.getString (R.string.ok_confirm_button)
        )
    }
}
