/*
 * Maps each name-validation outcome to a string resource and resolves it to display text on
 * request.
 */
package app.editpublisher

import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class ValidationMessage(private val resId: Int) {
    EXIST(R.string.error_name_exist),
    EMPTY(R.string.error_name_empty),
    INVALID(R.string.error_name_invalid);

    fun getText() = UiHelper.getString(resId)
}
