package app.reader.tts

import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData

/** What the text-to-speech view model asks its screen to do. */
sealed class TtsEvent {
    object Ready : TtsEvent()
    object Failed : TtsEvent()
    class ShowToc(val data: TOCDialogInitialData) : TtsEvent()
    object Dismiss : TtsEvent()
    object ResetScroll : TtsEvent()
    class Command(val message: MessageModel) : TtsEvent()
    object Settings : TtsEvent()
}
