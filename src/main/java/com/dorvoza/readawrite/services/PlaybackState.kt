package com.dorvoza.readawrite.services

/**
 * What the speech service tells the open chapter: the paragraph being spoken ([ValueState]) and
 * whether playback stopped at the chapter's end or on lost focus ([FlagState]).
 */
sealed class PlaybackState {
    data class ValueState(val value: Int) : PlaybackState()
    data class FlagState(val value: Boolean) : PlaybackState()
}
