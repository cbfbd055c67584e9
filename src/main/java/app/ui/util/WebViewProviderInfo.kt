/*
 * Holds a WebView provider's package, app label and updatability.
 */
package app.ui.util

data class WebViewProviderInfo(
    val packageName: String?,
    val appLabel: String?,
    val isUpdatable: Boolean
)
