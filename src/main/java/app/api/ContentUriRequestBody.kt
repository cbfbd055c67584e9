/*
 * Streams the bytes behind a content Uri as an OkHttp request body and reports upload progress as
 * a percentage on the main thread. The caller supplies the length and the major type. OkHttp calls
 * writeTo, which reads through the ContentResolver in 2048-byte chunks and posts a
 * ProgressRunnable to the main looper before each chunk is written.
 */
package app.api

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import okio.BufferedSink

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import java.io.IOException

class ContentUriRequestBody(
    private val uri: Uri,
    private val contentType: String,
    private val contentLength: Long,
    private val context: Context,
    private val mListener: ProgressListener,
) : RequestBody() {

    companion object {
        private const val BUFFER_SIZE = 2048
    }

    override fun contentLength(): Long = contentLength

    override fun contentType(): MediaType? = (contentType + "/*").toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // If the resolver returns null, nothing is written and no progress is posted.
        context.contentResolver.openInputStream(uri)?.use { stream ->
            val buffer = ByteArray(BUFFER_SIZE)

            val handler = Handler(Looper.getMainLooper())
            val total = contentLength()
            var current = 0L
            while (true) {
                val read = stream.read(buffer)
                if (read != -1) {
                    // The posted value counts bytes read before this chunk, so a 4096-byte upload
                    // read in two full chunks posts 0 and then 50.
                    handler.post(ProgressRunnable(current, total))
                    current += read.toLong()
                    sink.write(buffer, 0, read)
                } else {
                    break
                }
            }
        }
    }

    private inner class ProgressRunnable constructor(private val bytesRead: Long, private val totalBytes: Long) : Runnable {
        override fun run() {
            mListener.onProgress((100 * bytesRead / totalBytes).toInt())
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

}
