package com.dorvoza.readawrite.ui.reader.chapter

import android.speech.tts.TextToSpeech

/** What the reader screen does for text to speech: hands out the engine and shows its errors. */
interface TtsView {
    suspend fun awaitTextToSpeech(): TextToSpeech?
    fun showErrorTSSDialog()
    fun showErrorPublisherNotAllowTts()
    fun showDialog()
}
