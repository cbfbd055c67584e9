package app.writecomment

import app.utils.UiHelper
import com.dorvoza.readawrite.R

/**
 * Delete option; each type maps to a localized label.
 */
enum class DeleteOptionType(private val resId: Int) {
    /**
     * Each constant stores a string resource id, and the text is resolved on every call.
     */
    PUBLISHER_DELETE(R.string.alert_publisher_delete),
    OWNER_DELETE(R.string.alert_user_delete_chapter_comment);

    /**
     * The text is resolved when this is called, so it follows the current locale.
     */
    fun getLocalizedText(): String = UiHelper.getString3(resId)
}
