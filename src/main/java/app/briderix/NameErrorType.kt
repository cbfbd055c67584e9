/*
 * Maps each name-form validation or save error to a string resource that holds its message.
 */
package app.briderix

import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class NameErrorType(private val messageResId: Int) {
    EMOJI_SYMBOL(R.string.error_cannot_contain_emoji_character),
    NAME_EMPTY(R.string.error_must_have_a_name),
    STATUS_EMPTY(R.string.error_must_have_a_status),
    EXIST(R.string.error_name_exist),
    SAVE_FAILED(R.string.error_cannot_save_name);

    /**
     * A getter, so the text is looked up again on every read.
     */
    val message: String
        get() = UiHelper.getString(messageResId)
}
