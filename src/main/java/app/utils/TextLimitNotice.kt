package app.utils

import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.R

/**
 * Shows the max-length notice on [fragment] for [delay] ms.
 */
fun notifyTextLimitReached(fragment: Fragment, delay: Long) {
    fragment.showDialogWithDuration(message = UiHelper.getString3(R.string.max_message_error), timerMillis = delay)
}
