/*
 * Builds one focus request for spoken media and reuses it, so requestFocus and abandonFocus act on
 * the same object; the listener and abandonFocus share the pausedByTransientLoss flag.
 */
package com.dorvoza.readawrite.services

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/**
 * Asks for audio focus before speech starts and gives it back when speech stops. A lasting or
 * transient loss calls [onFocusLost]; regaining focus after a transient loss calls [onFocusGained].
 */
class AudioFocusHelper(
    context: Context,
    private val onFocusLost: () -> Unit,
    private val onFocusGained: () -> Unit
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set only by a transient or duckable loss; a lasting loss or abandonFocus clears it.
     */
    private var pausedByTransientLoss = false

    private val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()
        )
        .setOnAudioFocusChangeListener { change ->
            when (change) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    pausedByTransientLoss = false
                    onFocusLost()
                }
                // Ducking is treated like a transient loss: speech pauses instead of playing
                // quieter, and the next gain resumes it.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    pausedByTransientLoss = true
                    onFocusLost()
                }
                // A gain after a lasting loss, with no transient pause pending, is ignored.
                AudioManager.AUDIOFOCUS_GAIN -> if (pausedByTransientLoss) {
                    pausedByTransientLoss = false
                    onFocusGained()
                }
            }
        }
        .build()

    /** False without an engine, or when the system refuses focus. */
    fun requestFocus(tts: TextToSpeech?): Boolean {
        // With no engine, focus is never requested.
        if (tts == null) return false
        return AudioManagerCompat.requestAudioFocus(audioManager, request) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonFocus() {
        // Cleared so a later gain cannot resume a pause from an earlier session.
        pausedByTransientLoss = false
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    }
}
