/*
 * Extension functions that forward values to RawMockVoice's own setters and getters under
 * binding-style names. One of them also links the playing-state listener to an
 * InverseBindingListener, so a two-way bound playing value can be read back.
 */
@file:JvmName("RawMockVoiceBindings")

package com.dorvoza.readawrite.ui.view

import androidx.databinding.InverseBindingListener

fun RawMockVoice.getPlaying(): Boolean {
  return getIsPlaying()
}

fun RawMockVoice.setCallback(callback: SoundPlaybackCallback) {
  setCallback(callback)
}

fun RawMockVoice.setEnabled(isEnabled: Boolean) {
  setIsEnabled(isEnabled)
}

fun RawMockVoice.setSound(isSound: Boolean) {
  setIsSound(isSound)
}

fun RawMockVoice.setMinSoundTime(sec: Int) {
  setMinSoundTime(sec)
}

/**
 * Sets the state, then registers a listener that ignores the new value and only calls onChange, so
 * the new value has to be read back through a getter such as getPlaying.
 */
fun RawMockVoice.setPlayingWithListener(playing: Boolean, listener: InverseBindingListener) {
  setIsPlaying(playing)
  setRawMockVoiceListener(object : RawMockVoice.OnPlayingChangedListener {
    override fun onPlayingChanged(isPlaying: Boolean) {
      listener.onChange()
    }
  })
}

fun RawMockVoice.setSecSoundTime(sec: Int) {
  setSecSoundTime(sec)
}
