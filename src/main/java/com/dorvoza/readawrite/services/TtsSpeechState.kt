/*
 * Sealed states a text-to-speech session can be in or report: Playing carries a position, an
 * optional duration and a loop flag, Progress carries a paragraph index, and the rest carry
 * nothing.
 */
package com.dorvoza.readawrite.services

sealed class TtsSpeechState {
    class Playing(
        val position: Int,
        val duration: Int? = null,
        val loop: Boolean = true
    ) : TtsSpeechState()

    object Idle : TtsSpeechState()
    object Stopped : TtsSpeechState()
    object Error : TtsSpeechState()

    /** Speech reached the start of the paragraph with this index. */
    class Progress(val paragraphIndex: Int) : TtsSpeechState()
    object Resumed : TtsSpeechState()
    object Restarted : TtsSpeechState()
    object Destroyed : TtsSpeechState()
}
