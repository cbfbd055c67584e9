package com.dorvoza.readawrite.ui.webview

/**
 * A host (activity or parent fragment) of WebViewFragment that is told when the page is scrolled.
 */
interface WebViewScrollListener {
    fun onWebViewScrollChanged(state: Boolean)
}
