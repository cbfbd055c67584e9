package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import app.utils.Logger2
import com.dorvoza.readawrite.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours

/**
 * Wires the auto-cleanup sweep to the app lifecycle:
 *
 *  1. Waits until an activity is active, then runs the sweep.
 *  2. Waits an hour and checks again, for as long as [scope] is active.
 *
 * A failed cleanup is logged and does not stop the loop.
 */
object OfflineAutoCleanupTriggers {

  fun start(
    appContext: Context,
    scope: CoroutineScope,
    manager: OfflineAutoCleanupManager = OfflineAutoCleanupManager.getInstance(),
    isActivityActiveFlow: StateFlow<Boolean> = (appContext.applicationContext as MyApplication).isActivityActiveFlow
  ) {
    scope.launch {
      while (isActive) {
        // Wait until an activity is active.
        isActivityActiveFlow.first { it }
        Logger2.logTagged("OfflineAutoCleanupTriggers", "foreground + interval elapsed — runCleanup")
        // runCatching keeps a thrown cleanup error from ending the loop; the hourly delay still
        // follows.
        runCatching { manager.runCleanup() }
          .onFailure { Logger2.logDebug("OfflineAutoCleanupTriggers", "runCleanup failed: ${it.message}") }
        // The hour is counted from the end of the sweep, so sweeps never overlap. Cancelling the
        // scope ends the loop here.
        delay(1.hours)
      }
    }
  }
}
