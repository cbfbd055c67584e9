/*
 * Lets any fragment show a notice that text-to-speech is unavailable, with an app-settings confirm
 * button and a cancel footer.
 */
package app.ui.mockvoice

import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.util.openTtsSettings
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.UiHelper
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R

fun Fragment.showTtsErrorDialog(context: Context?) {
    showDialogForFragment(
        viewModel = ButtonData(
            title = UiHelper.getString(R.string.mock_voice_subtitle_error_option),
            subtitle = UiHelper.getString(R.string.mock_voice_subtitle_error_description) + "\n" + UiHelper.getString(R.string.mock_voice_subtitle_error_description2),
            message = UiHelper.getString(R.string.app_settings),
            footer = UiHelper.getString(R.string.cancel),
            type = NoticeType.NORMAL_IMPORTANT,
        ),
        callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    // Confirming opens the TTS settings through the given context. A null context
                    // or a dismissal does nothing.
                    DialogChoice.ConfirmedChoice -> context?.openTtsSettings()
                    DialogChoice.DismissedChoice -> Unit
                }
            }
        },
    )
}
