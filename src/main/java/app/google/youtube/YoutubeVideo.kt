/*
 * Pairs an ID with a snippet; watchUrl is computed once at construction.
 */
package app.google.youtube

class YoutubeVideo(
    val id: VideoId,
    val snippet: VideoSnippet
) {
    val watchUrl = "https://www.youtube.com/watch?v=" + id.videoId
}
