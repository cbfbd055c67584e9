package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.CompletableDeferred

// The init status of the engine is delivered through statusHolder.
suspend fun awaitTextToSpeech(context: Context, statusHolder: CompletableDeferred<Int>): TextToSpeech? {
    // Pins the engine to Google's TTS package. The init listener fires asynchronously, after
    // construction returns.
    return TextToSpeech(context, {
        statusHolder.complete(it)
    }, "com.google.android.tts")
}
