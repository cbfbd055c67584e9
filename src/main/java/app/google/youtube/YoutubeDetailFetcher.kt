/*
 * Turns a YouTube link into a YoutubeDetail. The ID is taken from the URI, oEmbed JSON is
 * requested for a canonical watch URL, and the detail is built from the response. It stops early
 * with NoVideoId or FetchFailed.
 */
package app.google.youtube

import android.net.Uri
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.UriUtils
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.googleapi.YoutubeAPI

/**
 * Fetches metadata for YouTube videos by parsing video IDs from URIs and calling the oEmbed API.
 */
class YoutubeDetailFetcher(
    private val youtubeApi: YoutubeAPI
) {
    companion object {}

    /**
     * The two failure reasons fetch can return; NoVideoId means the API was never called.
     */
    sealed class FetchResult {
        object NoVideoId : FetchResult()
        object FetchFailed : FetchResult()
    }

    suspend fun fetch(uri: Uri): Result<FetchResult, YoutubeDetail> {
        val videoId = extractVideoId(uri)
            ?: return failure(FetchResult.NoVideoId)

        val oEmbedResponse = youtubeApi.getOEmbed(
            "https://youtube.com/watch?v=$videoId",
            "json",
        ).awaitWithoutStatus()

        if (oEmbedResponse.isFailure) {
            return failure(FetchResult.FetchFailed)
        }

        // The thumbnail falls back to the hqdefault image built from the ID, but a missing title
        // or author aborts the whole result with FetchFailed.
        val body = oEmbedResponse.success!!
        return success(
            YoutubeDetail(
                id = videoId,
                url = watchUrl(videoId),
                thumbnail = body.thumbnail_url ?: thumbnailUrl(videoId),
                title = body.title ?: return failure(FetchResult.FetchFailed),
                channelTitle = body.author_name ?: return failure(FetchResult.FetchFailed),
            )
        )
    }

    private fun extractVideoId(uri: Uri): String? {
        // Example: youtube.com/watch?v=abc gives abc from the v (or V) parameter, youtu.be/abc
        // gives abc from the first path segment, and any other host gives null.
        return if (isYoutubeDotCom(uri))
            UriUtils.getQueryParam(uri, "v") ?: UriUtils.getQueryParam(uri, "V")
        else if (isYoutuBeShortLink(uri))
            uri.pathSegments.firstOrNull()
        else
            null
    }

    /**
     * Substring match, so hosts such as m.youtube.com also pass; ignoreCase is false, so the match
     * is case-sensitive.
     */
    private fun isYoutubeDotCom(uri: Uri): Boolean = uri.host?.contains("youtube.com", false) == true
    private fun isYoutuBeShortLink(uri: Uri): Boolean = uri.host?.contains("youtu.be", false) == true
    private fun thumbnailUrl(videoId: String): String = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
    private fun watchUrl(videoId: String): String = "https://www.youtube.com/watch?v=$videoId"
}
