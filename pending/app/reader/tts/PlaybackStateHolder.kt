package app.reader.tts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PlaybackStateHolder {

    /**
     * Starts in BufferingState, so observers see buffering before any show call.
     */
    private val mutableState = MutableLiveData<PlaybackState>(PlaybackState.BufferingState())

    val state: LiveData<PlaybackState> = mutableState

    fun showBuffering() {
        // Each call posts a fresh instance; equal data classes may still be delivered again.
        mutableState.p(PlaybackState.BufferingState())
    }

    fun showDisabledChapter() {
        mutableState.p(PlaybackState.DisabledChapterState())
    }

    fun showNeedPurchase() {
        mutableState.p(PlaybackState.NeedPurchaseState())
    }

    fun showPause() {
        mutableState.p(PlaybackState.PauseState())
    }

    fun showPlay() {
        mutableState.p(PlaybackState.PlayState())
    }

    fun showTapToRetry() {
        mutableState.p(PlaybackState.TapToRetryState())
    }
}
