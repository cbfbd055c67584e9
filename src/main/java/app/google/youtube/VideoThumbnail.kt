/*
 * One thumbnail image; only its URL is readable outside the class.
 */
package app.google.youtube

class VideoThumbnail(
    val url: String,
    private val width: Int,
    private val height: Int
)
