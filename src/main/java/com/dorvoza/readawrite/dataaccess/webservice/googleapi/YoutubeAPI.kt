/*
 * Declares Retrofit calls for searching videos by query and API key, and for fetching a video's
 * oEmbed data by URL and format.
 */
package com.dorvoza.readawrite.dataaccess.webservice.googleapi

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeAPI {
    @GET("youtube/v3/search?part=snippet&fields=items(id,snippet(title,channelTitle,thumbnails))&order=relevance&type=video&maxResults=25")
    fun searchYoutubeVideos(@Query("q") query: String, @Query("key") key: String): Call<YoutubeSearchResponse>

    /**
     * An absolute URL here makes Retrofit ignore the configured base URL for this call only.
     */
    @GET("https://www.youtube.com/oembed")
    fun getOEmbed(@Query("url") url: String, @Query("format") format: String): Call<YoutubeOEmbedData>
}
