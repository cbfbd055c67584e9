/*
 * Flat video metadata that YoutubeDetailFetcher fills from an oEmbed response and the ID.
 */
package app.google.youtube

class YoutubeDetail(
    val id: String,
    val url: String,
    val thumbnail: String,
    val title: String,
    val channelTitle: String
)
