package app.ui.util

import android.net.Uri

/**
 * True for a link into Google Play: the market: scheme, or an http(s) link to play.google.com.
 */
fun String.isPlayStoreUrl(): Boolean {
    val uri = runCatching { Uri.parse(this) }.getOrNull() ?: return false
    val scheme = uri.scheme?.lowercase() ?: return false
    if (scheme == "market") return true
    return (scheme == "http" || scheme == "https") && uri.host?.lowercase() == "play.google.com"
}
