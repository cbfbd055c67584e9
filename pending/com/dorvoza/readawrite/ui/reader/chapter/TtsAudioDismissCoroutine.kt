/*
 * Defers the audio-dialog dismissal until the fragment is at least resumed, so that the dialog is
 * never dismissed in a stopped state.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

class TtsAudioDismissCoroutine(
    private val chapterFragment: NewChapterReaderViewFragment
) {
    suspend fun execute() {
        // This suspends until RESUMED is reached, and throws LifecycleDestroyedException if the
        // lifecycle is destroyed first.
        chapterFragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            DismissTtsAudioAction(chapterFragment).invoke()
        }
    }
}
