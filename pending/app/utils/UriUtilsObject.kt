package app.utils

import android.net.Uri
import java.io.File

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
