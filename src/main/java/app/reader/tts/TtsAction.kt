package app.reader.tts

/** What the text-to-speech screen tells the reader: the engine is ready, failed, or reading ended. */
sealed class TtsAction {
    object Ready : TtsAction()
    object Failed : TtsAction()
    object Ended : TtsAction()
}
