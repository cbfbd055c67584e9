/*
 * Models the playback control's states as a closed set of data classes. Each subclass carries
 * default isPlayable and isPlaying flags, so callers can read those flags without a when over
 * every subclass.
 */
package app.reader.tts

sealed class PlaybackState {
    abstract val isPlayable: Boolean
    abstract val isPlaying: Boolean

    data class DisabledChapterState(
        override val isPlayable: Boolean = false,
        override val isPlaying: Boolean = false,
    ) : PlaybackState()

    data class TapToRetryState(
        override val isPlayable: Boolean = false,
        override val isPlaying: Boolean = false,
    ) : PlaybackState()

    data class NeedPurchaseState(
        override val isPlayable: Boolean = false,
        override val isPlaying: Boolean = false,
    ) : PlaybackState()

    /**
     * isPlaying is declared before isPlayable here, unlike in its siblings. Positional
     * construction would therefore swap the two flags; named arguments avoid that.
     */
    data class PlayState(
        override val isPlaying: Boolean = true,
        override val isPlayable: Boolean = true,
    ) : PlaybackState()

    data class PauseState(
        override val isPlayable: Boolean = true,
        override val isPlaying: Boolean = false,
    ) : PlaybackState()

    /**
     * Buffering reports neither playable nor playing, the same defaults as the three blocked
     * states, so only the subclass type tells these four apart.
     */
    data class BufferingState(
        override val isPlayable: Boolean = false,
        override val isPlaying: Boolean = false,
    ) : PlaybackState()
}
