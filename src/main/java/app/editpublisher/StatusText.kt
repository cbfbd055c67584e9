/*
 * Defines validation status labels backed by string resources. label looks up the text through
 * UiHelper on every read.
 */
package app.editpublisher

import androidx.annotation.StringRes
import com.dorvoza.readawrite.R
import app.utils.UiHelper

enum class StatusText(@StringRes private val resId: Int) {
    EXIST(R.string.book_profile_edit_validate_status_exist),
    EMPTY(R.string.book_profile_edit_validate_status_empty),
    EMOJI_INVALID(R.string.book_profile_edit_validate_status_emoji_invalid)
    ;

    val label: String
        get() = UiHelper.getString(resId)
}
