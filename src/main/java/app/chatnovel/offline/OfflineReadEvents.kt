package app.chatnovel.offline

import app.utils.Logger2
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.offline.AccessState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Event bus for chapters whose reading was blocked.
 *
 * Producers call [emit]; any collector of [events] receives each [BlockEvent].
 * Events are deduplicated per chapter and reason before they are buffered.
 */
object OfflineReadEvents {
    /** Carries which chapter was blocked and the reason. */
    data class BlockEvent(val chapter: ArticleChapter, val reason: AccessState)

    /**
     * Bounded buffer so [emit] never suspends; when it is full the oldest
     * event is dropped.
     */
    private val eventBuffer = MutableSharedFlow<BlockEvent>(
        replay = 0,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Read-only view for collectors; with replay 0, a collector only sees events emitted after it
     * subscribes.
     */
    val events: SharedFlow<BlockEvent> = eventBuffer.asSharedFlow()

    /** Collapses a repeated emit of the same key within its time window into one event. */
    private val dedupeWindow = DedupeWindow()

    fun emit(chapter: ArticleChapter, reason: AccessState) {
        /**
         * The key joins the chapter guid and the reason, so a different reason for the same
         * chapter is not deduped.
         */
        val key = "${chapter.chapterGuid}:$reason"
        // The same chapter and reason emitted again within the window is dropped;
        // any other key emits.
        if (!dedupeWindow.shouldEmit(key)) {
            Logger2.logTagged(
                "OfflineReadEvents",
                "emit deduped (burst within window): chapter=${chapter.chapterGuid} reason=$reason",
            )
            // A deduped emit still refreshes the window's timestamp, so steady repeats keep being
            // dropped.
            return
        }
        // tryEmit never suspends; log when the event could not be buffered.
        if (!eventBuffer.tryEmit(BlockEvent(chapter, reason))) {
            // With DROP_OLDEST, tryEmit is expected to succeed, so this log is a guard.
            Logger2.logTagged(
                "OfflineReadEvents",
                "emit dropped (buffer overflow): chapter=${chapter.chapterGuid} reason=$reason",
            )
        }
    }
}
