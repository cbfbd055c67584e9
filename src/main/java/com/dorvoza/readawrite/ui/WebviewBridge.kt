/*
 * Exposes onCloseWebview to JavaScript running in a WebView and passes each call to the listener's
 * onClose.
 */
package com.dorvoza.readawrite.ui

import android.webkit.JavascriptInterface

class WebviewBridge(
    private val listener: Listener
) {
    @JavascriptInterface
    fun onCloseWebview() {
        listener.onClose()
    }

    interface Listener {
        fun onClose()
    }
}
