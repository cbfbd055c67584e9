/*
 * Reads header lines from the source into okhttp Headers until the first empty line. Every line
 * read, through either public method, shrinks one per-instance budget that is never reset.
 */
package app.http.header

import java.io.IOException
import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {
    // bytes the whole header block may still take up
    private var headerLimit = HEADER_LIMIT

    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            builder.c(line)
        }
        return builder.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.M(headerLimit)
        headerLimit -= line.length.toLong()
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256L * 1024
    }
}
