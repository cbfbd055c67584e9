package app.utils

import android.net.Uri
import app.uri.UriFiles

/**
 * Scheme, host and path of this URI, without query or fragment.
 */
val Uri.baseUrl: String
    get() = "$scheme://$host$path"

/**
 * Best-effort delete: a missing file or any exception is silently ignored.
 */
fun Uri.deleteFile() {
    try {
        val file = UriFiles.toFile(this)
        if (file.exists()) {
            file.delete()
        }
    } catch (exception: Exception) {
        // Best effort: failures are ignored
    }
}

fun Uri.getQueryParam(param: String): String? {
    // Failures while reading the query become null instead of throwing.
    return runCatching { getQueryParameter(param) }.getOrNull()
}

fun String.parseUriOrNull() =
    runCatching { Uri.parse(this) }.getOrNull()

fun String.parseHttpUri(): Uri? {
    val raw = if (startsWith("https") || startsWith("http")) this else "https://$this"
    return raw.parseUriOrNull()
}
