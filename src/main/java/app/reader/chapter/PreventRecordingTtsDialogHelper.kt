package app.reader.chapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import app.utils.UiHelper
import app.utils.showAlertDialog
import com.dorvoza.readawrite.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * Shows the dialog that explains why text-to-speech is unavailable while recording is being
 * prevented. Safe to call from any lifecycle state.
 */
fun Fragment.showPreventTtsDialog() {
    PreventRecordingTtsDialogHelper.pending[this] = lifecycleScope.launch {
        // Waits until the fragment is resumed before showing the dialog
        lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            // A plain alert with an OK button that closes it.
            showAlertDialog(
                title = UiHelper.getString(R.string.prevent_recording_dialog_title_tts),
                message = UiHelper.getString(R.string.prevent_recording_dialog_message_tts)
            )
        }
    }
}

object PreventRecordingTtsDialogHelper {
    internal val pending = WeakHashMap<Fragment, Job>()

    /** Drops a dialog asked for by [showPreventTtsDialog] that has not been shown yet. */
    fun hide(fragment: Fragment) {
        pending.remove(fragment)?.cancel()
    }
}
