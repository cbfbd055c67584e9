/*
 * Forwards a chapter session's playback and service events to the reader fragment from two
 * coroutines in the caller's scope; service events are observed only while the fragment's view is
 * resumed.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorvoza.readawrite.business.articles.ChapterSessionRepository
import com.dorvoza.readawrite.services.PlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ObserveTtsEventsJob(
    private val session: ChapterSessionRepository.SessionData,
    private val fragment: NewChapterReaderViewFragment
) {
    /**
     * Cancelling the receiving scope stops both collectors.
     */
    fun CoroutineScope.start() {
        launch {
            session.eventFlow.collect(object : FlowCollector<PlaybackState> {
                override suspend fun emit(value: PlaybackState) {
                    NewChapterReaderViewFragment.dispatchEvent(fragment, value)
                }
            })
        }
        launch {
            // Re-entering RESUMED restarts the combine, which pairs the latest service event with
            // each new visibility value, so one event can be dispatched more than once.
            fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Service events are only forwarded while the flag is false.
                combine(
                    session.serviceEventFlow,
                    NewChapterReaderViewFragment.getVisibilityFlow(fragment)
                ) { event, visible -> if (!visible) NewChapterReaderViewFragment.dispatchServiceEvent(fragment, event) }
                    .launchIn(this)
            }
        }
    }
}
