package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

object UriFiles {
  /**
   * @throws IllegalArgumentException if the given [Uri] lacks `file` scheme or its path is null.
   */
  fun toFile(uri: Uri): File {
    // Only file-scheme Uris map to a local path; content Uris fail here instead of yielding a
    // meaningless File.
    require(uri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $uri" }
    return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
  }
}
