package app.chatnovel.create

import android.webkit.JavascriptInterface
import app.ui.util.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bridge exposed to page script in a WebView.
 */
class ContentHistoryJsInterface {
    // Called from page script; the note is posted on the main thread
    @JavascriptInterface
    fun onExtractContent(content: String, note: String?) {
        // Bridge calls arrive on a background thread, so posting moves to the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            EventBus.post(ChatNovelNote(content, note))
        }
    }
}
