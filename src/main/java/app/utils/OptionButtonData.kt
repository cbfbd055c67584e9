package app.utils

import android.graphics.drawable.Drawable
import com.dorvoza.readawrite.ui.view.button.RawButton

/** Button data with an extra option button. */
class OptionButtonData(
    title: String? = null,
    subtitle: String? = null,
    message: String? = null,
    footer: String? = null,
    type: NoticeType = NoticeType.NORMAL_IMPORTANT,
    isCancelable: Boolean = false,
    link: String? = null,
    isShowDivider: Boolean = true,
    val optionButtonType: RawButton.ButtonType = RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER,
    val optionButtonText: String = "",
    val icon: Drawable? = null
) : ButtonData(title, subtitle, message, footer, type, isCancelable, link, isShowDivider)
