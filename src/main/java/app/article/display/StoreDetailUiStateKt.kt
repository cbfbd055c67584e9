/*
 * Extension functions that turn a nullable ListDetailState into display values: an error message,
 * a tint colour and two state checks. A null receiver yields the retry string, white, and false
 * from both checks.
 */
package app.article.display

import androidx.annotation.ColorInt
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailState

fun ListDetailState?.describeState(): String {
    // Only an ErrorState with a non-null failure produces a formatted message. Any other state, or
    // a null failure, falls back to the retry string.
    val message = (this as? ListDetailState.ErrorState)?.failure?.let { error ->
        CountFormatter.getErrorMessage(error)
    }
    return message ?: UiHelper.getString(R.string.network_retry)
}

@ColorInt
fun ListDetailState?.getToggleIconRes(): Int {
    // Comparing with true makes a null receiver, a non-loading state or a false flag all take the
    // white branch.
    return if ((this as? ListDetailState.LoadingState)?.isNeedBackground == true) {
        ResourceUtils.getThemeColor(R.attr.theme_card_background_button)
    } else {
        ResourceUtils.getColor(R.color.white)
    }
}

fun ListDetailState?.isContentState(): Boolean = this is ListDetailState.ErrorState

fun ListDetailState?.isLoadingState(): Boolean = this is ListDetailState.LoadingState
