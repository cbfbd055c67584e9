/*
 * Holds the current PlaybackState in LiveData for observers. Each show method replaces it with a
 * fresh default instance of one subclass.
 */
package app.reader.tts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PlaybackStateHolder {

    /**
     * Starts as BufferingState, so observers receive a value before any show method runs.
     */
    private val mutableState = MutableLiveData<PlaybackState>(PlaybackState.BufferingState())

    val state: LiveData<PlaybackState> = mutableState

    fun showBuffering() {
        // setValue must run on the main thread, and every show method here uses it, so each show
        // method carries that requirement.
        mutableState.setValue(PlaybackState.BufferingState())
    }

    fun showDisabledChapter() {
        mutableState.setValue(PlaybackState.DisabledChapterState())
    }

    fun showNeedPurchase() {
        mutableState.setValue(PlaybackState.NeedPurchaseState())
    }

    fun showPause() {
        mutableState.setValue(PlaybackState.PauseState())
    }

    fun showPlay() {
        mutableState.setValue(PlaybackState.PlayState())
    }

    fun showTapToRetry() {
        mutableState.setValue(PlaybackState.TapToRetryState())
    }
}
