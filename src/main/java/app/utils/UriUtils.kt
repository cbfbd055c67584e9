package app.utils

import android.net.Uri
import app.uri.UriFiles
import java.io.File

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

/**
 * Helpers over android.net.Uri for links and picked files.
 */
object UriUtils {
    /** The parsed link, or null for a null, blank or unparsable text. */
    @JvmStatic
    fun parseUriOrNull(url: String?): Uri? =
        if (url.isNullOrBlank()) null else runCatching { Uri.parse(url) }.getOrNull()

    /** The parsed link when it is an http or https one, else null. */
    @JvmStatic
    fun parseHttpUri(url: String?): Uri? =
        parseUriOrNull(url)?.takeIf { it.scheme.equals("http", true) || it.scheme.equals("https", true) }

    /** The value of a query parameter, or null when it is missing or the link has no query. */
    @JvmStatic
    fun getQueryParam(uri: Uri, key: String): String? =
        runCatching { uri.getQueryParameter(key) }.getOrNull()

    /** The link without its query and fragment, as text. */
    @JvmStatic
    fun toBaseUrl(uri: Uri): String = uri.buildUpon().clearQuery().fragment(null).build().toString()

    /** Deletes the local file a file: link points at; other links are left alone. */
    @JvmStatic
    fun deleteFile(uri: Uri?): Boolean {
        val path = uri?.takeIf { it.scheme == null || it.scheme == "file" }?.path ?: return false
        return runCatching { File(path).delete() }.getOrDefault(false)
    }
}
