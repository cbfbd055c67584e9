/*
 * Three thumbnail sizes; only medium is exposed, while default and high stay private.
 */
package app.google.youtube

class VideoThumbnails(
    private val default: VideoThumbnail,
    val medium: VideoThumbnail,
    private val high: VideoThumbnail
)
