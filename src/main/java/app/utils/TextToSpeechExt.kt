/*
 * Waits for a TextToSpeech init status with a timeout, and releases an engine on the application
 * scope's IO dispatcher.
 */
package app.utils

import android.speech.tts.TextToSpeech
import com.dorvoza.readawrite.BaseApplication as App
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CompletableDeferred<Int>.awaitInitStatus(): Int {
    // After 5000 ms, ERROR is returned and completed into the deferred, so later awaits return it
    // at once.
    return withTimeoutOrNull(5000) {
        await()
    } ?: TextToSpeech.ERROR.also { complete(TextToSpeech.ERROR) }
}

fun TextToSpeech.releaseAsync() {
    App.instance.appScope.launch(Dispatchers.IO) {
        // Each call is wrapped separately, so a failing stop() still lets shutdown() run.
        runCatching { stop() }
        runCatching { shutdown() }
    }
}
