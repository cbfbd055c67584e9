/*
 * Writes bitmaps or raw image streams into the shared Pictures collection under an app-named
 * subfolder, returning the content Uri or null. Each save first creates an entry through
 * insertImageUri, then opens an output stream on that Uri and writes the bytes; the MIME type
 * picks extension and compression format.
 */
package app.utils

import com.dorvoza.readawrite.R
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageSaver {

    /**
     * Read once when the object is first used, then reused as the folder name on both storage
     * paths.
     */
    private val albumName: String = UiHelper.getString3(R.string.app_name)

    /**
     * Matching is exact, so "PNG" or "webp" maps to image/jpeg.
     */
    fun mimeTypeFromExtension(extension: String): String =
        when (extension) {
            "png" -> "image/png"
            else -> "image/jpeg"
        }

    fun extensionFromMimeType(mimeType: String): String =
        when (mimeType) {
            "image/png" -> "png"
            "image/jpeg" -> "jpg"
            else -> "jpg"
        }

    /**
     * Unknown types fall back to JPEG, agreeing with the jpg extension chosen by
     * extensionFromMimeType.
     */
    private fun compressFormatForMime(mimeType: String): Bitmap.CompressFormat =
        when (mimeType) {
            "image/jpeg" -> Bitmap.CompressFormat.JPEG
            "image/png" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }

    /**
     * Locale.US keeps ASCII digits on any device locale; names repeat if two saves land in one
     * millisecond.
     */
    fun createTimestampFileName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())

    private fun getContentResolver2(): ContentResolver =
        DeviceId.getInstance().context.contentResolver

    fun getDcimImageUri(outputFileName: String, mimeType: String): Uri? =
        insertImageUri(outputFileName, mimeType, Environment.DIRECTORY_DCIM)

    private fun getPicturesImageUri(outputFileName: String, mimeType: String): Uri? =
        insertImageUri(outputFileName, mimeType, Environment.DIRECTORY_PICTURES)

    private fun insertImageUri(outputFileName: String, mimeType: String, dir: String): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, outputFileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                put(MediaStore.Images.Media.RELATIVE_PATH, "$dir/$albumName")
            }
            getContentResolver2().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            // Older devices: create the file on shared storage and register its path
            val root = Environment.getExternalStoragePublicDirectory(dir) ?: return null
            val folder = File(root, albumName)
            // Only this path appends an extension; the Q path passes outputFileName unchanged as
            // the display name.
            val fileName = "$outputFileName.${extensionFromMimeType(mimeType)}"
            val file = File(folder, fileName)
            try {
                // The mkdirs result is not checked; createNewFile then throws IOException and the
                // method returns null.
                if (!folder.exists()) folder.mkdirs()
                if (!file.exists()) file.createNewFile()
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                }
                getContentResolver2().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: IOException) {
                null
            }
        }
    }

    fun Bitmap.saveBitmap(
        outputFileName: String = createTimestampFileName(),
        mimeType: String,
        quality: Int
    ): Uri? {
        // runCatching turns any insert failure, not only IOException, into a null result.
        val uri = runCatching { getPicturesImageUri(outputFileName, mimeType) }.getOrNull() ?: return null
        return try {
            val stream = getContentResolver2().openOutputStream(uri)
            if (stream != null) {
                // quality is handed to Bitmap.compress; PNG output ignores it.
                stream.use { compress(compressFormatForMime(mimeType), quality, it) }
            }
            uri
        } catch (ex: Exception) {
            null
        }
    }

    fun InputStream.saveStream(outputFileName: String, mimeType: String): Uri? {
        val uri = runCatching { getPicturesImageUri(outputFileName, mimeType) }.getOrNull() ?: return null
        return try {
            val output = getContentResolver2().openOutputStream(uri)
            if (output != null) {
                // use closes both streams, including the receiver; if the Uri or output stream is
                // null the receiver is left open for the caller.
                output.use { out -> use { it.copyTo(out) } }
            }
            uri
        } catch (ex: Exception) {
            null
        }
    }
}
