package app.reader.tts

/** Told of the text-to-speech screen's actions: the reader that opened it. */
interface ArticleItem {
    fun onTtsAction(action: TtsAction)
}
