/*
 * Message-only exception; its internal constructor limits creation to this module.
 */
package com.dorvoza.readawrite.ui.webview

class WebViewHttpException internal constructor(message: String) : Exception(message)
