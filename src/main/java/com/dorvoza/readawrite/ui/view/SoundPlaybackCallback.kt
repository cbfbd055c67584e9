package com.dorvoza.readawrite.ui.view

/**
 * Told when the user turns playback of a [RawMockVoice] on or off with its play button.
 */
interface SoundPlaybackCallback {
    fun onPlaybackToggled(isPlaying: Boolean)
}
