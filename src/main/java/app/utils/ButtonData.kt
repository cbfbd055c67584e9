/*
 * Holds the texts and options of a notice's buttons and maps its NoticeType to a border style, a
 * button style and a text color resource. The type is private, so callers see it only through the
 * three getters. Each getter is a when expression with no else branch, so it compiles only while
 * it covers every NoticeType value.
 */
package app.utils

import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.ui.view.button.RawButton

/** Common button data; the button styles follow the notice type. */
open class ButtonData(
    val title: String? = null,
    val subtitle: String? = null,
    val message: String? = null,
    val footer: String? = null,
    private val type: NoticeType = NoticeType.NORMAL_IMPORTANT,
    val isCancelable: Boolean = false,
    val link: String? = null,
    val isShowDivider: Boolean = true
) {
    /**
     * Fixes the type to NORMAL_IMPORTANT and passes it on to the five-argument constructor.
     */
    constructor(title: String?, subtitle: String?, message: String?, footer: String?) :
        this(title, subtitle, message, footer, NoticeType.NORMAL_IMPORTANT)

    /**
     * Calls the primary constructor with isCancelable set to false; link and isShowDivider keep
     * their defaults of null and true.
     */
    constructor(title: String?, subtitle: String?, message: String?, footer: String?, type: NoticeType) :
        this(title, subtitle, message, footer, type, false)

    /**
     * Every branch returns NO_BORDER, so the border never depends on the notice type.
     */
    fun getBorderType(): RawButton.ButtonType {
        return when (type) {
            NoticeType.WARNING_IMPORTANT_WITH_BLACK_TITLE -> RawButton.ButtonType.NO_BORDER
            NoticeType.WARNING -> RawButton.ButtonType.NO_BORDER
            NoticeType.WARNING_IMPORTANT -> RawButton.ButtonType.NO_BORDER
            NoticeType.NORMAL -> RawButton.ButtonType.NO_BORDER
            NoticeType.NORMAL_IMPORTANT -> RawButton.ButtonType.NO_BORDER
            NoticeType.NORMAL_IMPORTANT_WITH_TITLE_WARNING -> RawButton.ButtonType.NO_BORDER
            NoticeType.SECONDARY -> RawButton.ButtonType.NO_BORDER
        }
    }

    /**
     * Important warnings get PRIMARY_WARNING and plain WARNING gets SECONDARY_WARNING. NORMAL gets
     * SECONDARY_LINK, and both important normal types get PRIMARY_LINK. SECONDARY gets a secondary
     * text style.
     */
    fun getButtonType(): RawButton.ButtonType {
        return when (type) {
            NoticeType.WARNING_IMPORTANT_WITH_BLACK_TITLE -> RawButton.ButtonType.PRIMARY_WARNING
            NoticeType.WARNING -> RawButton.ButtonType.SECONDARY_WARNING
            NoticeType.WARNING_IMPORTANT -> RawButton.ButtonType.PRIMARY_WARNING
            NoticeType.NORMAL -> RawButton.ButtonType.SECONDARY_LINK
            NoticeType.NORMAL_IMPORTANT -> RawButton.ButtonType.PRIMARY_LINK
            NoticeType.NORMAL_IMPORTANT_WITH_TITLE_WARNING -> RawButton.ButtonType.PRIMARY_LINK
            NoticeType.SECONDARY -> RawButton.ButtonType.SECONDARY_TEXT_SECONDARY
        }
    }

    /**
     * Passes a theme attribute to ResourceUtils.getColorRes. Only WARNING_IMPORTANT and
     * NORMAL_IMPORTANT_WITH_TITLE_WARNING use textCard; every other type uses textMain.
     */
    fun getTextColorRes(): Int {
        return when (type) {
            NoticeType.WARNING_IMPORTANT_WITH_BLACK_TITLE -> ResourceUtils.getColorRes(R.attr.textMain)
            NoticeType.WARNING -> ResourceUtils.getColorRes(R.attr.textMain)
            NoticeType.WARNING_IMPORTANT -> ResourceUtils.getColorRes(R.attr.textCard)
            NoticeType.NORMAL -> ResourceUtils.getColorRes(R.attr.textMain)
            NoticeType.NORMAL_IMPORTANT -> ResourceUtils.getColorRes(R.attr.textMain)
            NoticeType.NORMAL_IMPORTANT_WITH_TITLE_WARNING -> ResourceUtils.getColorRes(R.attr.textCard)
            NoticeType.SECONDARY -> ResourceUtils.getColorRes(R.attr.textMain)
        }
    }
}
