/*
 * Calls WebSettings.getDefaultUserAgent once on a background thread, which makes WebView load its
 * provider, and lets other code wait up to 1.5 seconds for that job to end. warmUpFromApp starts
 * it in the application's scope unless lite mode is on or the context is not MyApplication;
 * awaitReady suspends until the job ends or times out.
 */
package app.utils

import android.content.Context
import android.webkit.WebSettings
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.MyApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

internal object WebViewProviderWarmUp {
    private val started = AtomicBoolean(false)
    private val readyDeferred = CompletableDeferred<Unit>()

    suspend fun awaitReady(): Boolean {
        // Returns false without waiting when warm-up never started or already finished; true means
        // it waited, even if the wait timed out.
        if (readyDeferred.isCompleted || !started.get()) return false

        withTimeoutOrNull(1500L) {
            readyDeferred.await()
        }

        return true
    }

    fun warmUp(context: Context, scope: CoroutineScope) {
        if (!started.compareAndSet(false, true)) return

        val appContext = context.applicationContext
        scope.launch(Dispatchers.Default) {
            runCatching {
                WebSettings.getDefaultUserAgent(appContext)
            }.onFailure { CrashLog.logError("WebViewProviderWarmUp failed", it) }
        }.invokeOnCompletion {
            // Signals awaitReady() once the warm-up job ends, whatever its outcome
            readyDeferred.complete(Unit)
        }
    }

    fun warmUpFromApp(context: Context?) {
        if (ManagerLocator.getSettingManager().isLiteModeEnabled()) return

        val appContext = context?.applicationContext ?: return
        val application = appContext as? MyApplication ?: return
        warmUp(application, application.applicationScope)
    }
}
