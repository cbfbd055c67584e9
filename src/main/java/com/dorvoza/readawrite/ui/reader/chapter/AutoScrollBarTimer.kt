/*
 * Calls finishLoading on the reader settings five seconds after it starts.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Coroutine: finish scroll bar hide after 5s (ReaderSettingsViewModel)
private class AutoScrollBarTimer(val reader: ReaderSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the job during the wait means finishLoading never
        // runs.
        delay(5000L)
        reader.finishLoading()
    }
}
