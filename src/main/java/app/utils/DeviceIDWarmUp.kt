/*
 * Starts a one-time background call that initializes AppContextHolder's value with the application
 * context, logging any failure to CrashLog instead of throwing.
 */
package app.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal object DeviceIDWarmUp {
    private val started = AtomicBoolean(false)

    fun warmUp(context: Context, scope: CoroutineScope) {
        // Only the first caller passes, even across threads; a failed attempt is never retried.
        if (!started.compareAndSet(false, true)) return

        val appContext = context.applicationContext
        scope.launch(Dispatchers.Default) {
            runCatching {
                AppContextHolder.get().initialize(appContext)
            }.onFailure { CrashLog.logError("DeviceIDWarmUp failed", it) }
        }
    }
}
