/*
 * Returns the normal-frame label when built with true; otherwise it returns the special-frame
 * label, which is also the default.
 */
package app.imageprofile

import app.utils.UiHelper
import com.dorvoza.readawrite.R

class ProfileFrameLabel(private val isNormalFrame: Boolean = false) {
    fun getLabel(): String {
        return if (isNormalFrame) {
            UiHelper.getString(R.string.profile_edit_frame_normal)
        } else {
            UiHelper.getString(R.string.profile_edit_frame_special)
        }
    }
}
