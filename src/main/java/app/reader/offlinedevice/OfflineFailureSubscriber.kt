/*
 * Collects the shared offline-download failure stream for the fragment's view and routes each
 * failure. Quota overflow goes to its dialog, device mismatch and cooldown go to the device flows,
 * and any other failure becomes a long toast when describeFailure returns text. flowWithLifecycle
 * pauses collection whenever the view drops below RESUMED. The view lifecycle scope cancels
 * collection when the view is destroyed. viewLifecycleOwner throws before the view exists, so call
 * this only once the view has been created.
 */
package app.reader.offlinedevice

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.utils.ToastHelper
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadEvents
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Listens for [OfflineDownloadFailure] events while the view is resumed and shows a dialog,
 * starts a device flow, or shows a toast for each one.
 */
fun Fragment.subscribe() {
    // Each call launches a separate collector, so calling this twice on one view handles each
    // event twice.
    OfflineDownloadEvents.eventFlow
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
        .onEach { failure ->
            when (failure) {
                is OfflineDownloadFailure.OfflineQuotaExceeded -> showQuotaFullDialog(failure)
                is OfflineDownloadFailure.DeviceMismatch -> startOfflineDeviceSwitchFlow(this)
                is OfflineDownloadFailure.DeviceSwitchCooldownActive ->
                    startOfflineDeviceCooldownFlow(this, fallbackMessage = failure.message)
                else -> failure.describeFailure()?.let { ToastHelper.showLongToast(it) }
            }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
}
