/*
 * Holds a video's ID; only videoId is public, while kind stays private.
 */
package app.google.youtube

class VideoId(
    private val kind: String,
    val videoId: String
)
