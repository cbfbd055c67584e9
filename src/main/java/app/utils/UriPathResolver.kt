package app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * A local file path for a picked picture's Uri, for the uploads that send a file: a file: Uri gives
 * its own path, a content: Uri the media store's file where it has one, else a copy of its content
 * in the app's cache folder. Null when the Uri can't be read.
 */
object UriPathResolver {

    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (context == null || uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return mediaStorePath(context, uri)?.takeIf { File(it).canRead() } ?: copyToCache(context, uri)
    }

    @JvmStatic
    fun resolvePath(context: Context?, uri: Uri?): String? = getPath(context, uri)

    @Suppress("DEPRECATION")
    private fun mediaStorePath(context: Context, uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    }.getOrNull()

    private fun displayName(context: Context, uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    }.getOrNull()

    private fun copyToCache(context: Context, uri: Uri): String? = runCatching {
        val name = displayName(context, uri)?.substringAfterLast('/') ?: "picked_${System.currentTimeMillis()}"
        val target = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        } ?: return null
        target.absolutePath
    }.getOrNull()
}
