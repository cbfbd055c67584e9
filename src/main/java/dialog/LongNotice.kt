package dialog

import androidx.fragment.app.Fragment
import app.utils.ToastHelper
import com.dorvoza.readawrite.R

/**
 * Shows the fixed "rating success" notice as a long toast; the rating success event carries no
 * text of its own.
 */
fun Fragment.showLongNotice() {
    ToastHelper.showLongToast(getString(R.string.rating_success))
}
