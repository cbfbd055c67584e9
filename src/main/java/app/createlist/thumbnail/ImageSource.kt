/*
 * Where a thumbnail image comes from, a local file or a remote URL, both exposed as one path.
 */
package app.createlist.thumbnail

import java.io.File

sealed class ImageSource {
    val path: String
        get() = when (this) {
            is Local -> file.path
            is Remote -> url
        }

    data class Local(val file: File) : ImageSource()

    data class Remote(val url: String) : ImageSource()
}
