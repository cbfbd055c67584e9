package app.article.list2

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class ShareMenuState {
    /**
     * Represents the state of the share menu. This class provides properties to control the
     * visibility, color, and text of the share menu. Usage:
     *
     * ```
     * // Create an instance of ShareMenuState
     * val shareMenuState = ShareMenuState()
     *
     * // Update the share menu state
     * shareMenuState.updateState(showShare = true)
     * ```
     */
    val titleText = ObservableField<String>()

    /** Color state list for the share menu icon */
    val titleColorList = ObservableField<ColorStateList>()

    /** Color for the share menu icon */
    val iconColor = ObservableInt()

    /** Tint color for the share menu icon */
    val iconTint = ObservableInt()

    /** Indicates if the share menu is visible */
    val visible = ObservableBoolean(true)

    init {
        // Starts in the non-share state, so the title shows the "+ " prefixed create text until
        // updateState(true) is called.
        updateState(false)
    }

    fun updateState(showShare: Boolean) {
        titleText.set(
            if (showShare) {
                UiHelper.getString(R.string.share)
            } else {
                UiHelper.getString(R.string.create_own_article)
            }.let { if (showShare) it else "+ $it" }
        )
        // iconTint is never set here, so it keeps its initial value of zero.
        iconColor.set(ResourceUtils.getThemeColor(if (showShare) R.attr.primary else R.attr.primary_highlight))
        titleColorList.set(ResourceUtils.getThemeColorStateList(if (showShare) R.attr.title_normal else R.attr.primary_highlight))
    }
}
