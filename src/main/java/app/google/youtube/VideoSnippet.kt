/*
 * Groups a video's title, channel title and thumbnail set.
 */
package app.google.youtube

class VideoSnippet(
    val title: String,
    val thumbnails: VideoThumbnails,
    val channelTitle: String
)
