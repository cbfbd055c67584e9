package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.tts.TtsEvent

/** Text-to-speech events of the reader. */
interface ReaderEventListener {
    fun onReaderEvent(event: TtsEvent)
}
