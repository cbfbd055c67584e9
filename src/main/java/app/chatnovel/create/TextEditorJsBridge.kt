/*
 * Exposes two @JavascriptInterface methods to WebView script and forwards each call to an optional
 * ScheduleDialogListener. If the listener is null, both calls do nothing and return Unit.
 */
package app.chatnovel.create

import android.webkit.JavascriptInterface
import app.briderix.ScheduleDialogListener

class TextEditorJsBridge(private val listener: ScheduleDialogListener?) {
    @JavascriptInterface
    fun onGetCurrentTextAndTextLength(data: String, bold: Int, italic: Int, color: Int, underline: Boolean) {
        listener?.onSubmit(data, bold, italic, color, underline)
    }

    @JavascriptInterface
    fun onTextChanged() = listener?.onDismiss() ?: Unit

    companion object
}
