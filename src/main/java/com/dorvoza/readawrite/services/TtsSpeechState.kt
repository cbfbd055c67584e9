package com.dorvoza.readawrite.services

sealed class TtsSpeechState {
    /**
     * A plain class, not data, so equal fields never compare equal.
     */
    class Playing(
        val position: Int,
        val duration: Int? = null,
        val loop: Boolean = true
    ) : TtsSpeechState()

    object Idle : TtsSpeechState()
    object Stopped : TtsSpeechState()
    object Error : TtsSpeechState()
}
