package app.reader.tts

/** The playback commands that the text-to-speech screen sends to the media session. */
enum class MessageModel {
    PLAY,
    PAUSE,
    SKIP_TO_PREVIOUS,
    SKIP_TO_NEXT,
    END_TEXT_TO_SPEECH,
}
