package com.dorvoza.readawrite.ui.velsavel.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.utils.AppPreferences
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OfflineTabViewModel : ViewModel() {

    // Waits until the cooldown has passed (plus one second), then refreshes.
    private fun scheduleCooldownAutoRefresh(date: Date) {
        // Runs in viewModelScope, so clearing the view model cancels a pending refresh before it
        // fires.
        viewModelScope.launch {
            // A cooldown already past gives zero, so the delay is 1000 ms; one ending 5000 ms from
            // now waits 6000 ms.
            date.time.let { refreshTime ->
                val now = AppPreferences.serverDatetimeProcessor.correctedNow().time
                (refreshTime - now).coerceAtLeast(0L) + 1000L
            }.also { delayTime ->
                delay(delayTime)
            }
            refresh(false)
        }
    }
}
