/*
 * Offers search in two styles: callbacks delivering SearchGifImage lists or an error signal, and a
 * suspend search returning YoutubeDetail results or a String failure.
 */
package app.google.youtube

import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.SearchGifImage

/**
 * Repository abstraction for GIF/video search.
 */
interface SearchGifRepository {
    fun searchGifs(
        query: String,
        onError: () -> Unit,
        onSuccess: (List<SearchGifImage>) -> Unit,
    )

    fun loadTrendingGifs(
        onError: () -> Unit,
        onSuccess: (List<SearchGifImage>) -> Unit,
    )

    suspend fun searchGifsSuspend(query: String): Result<String, List<YoutubeDetail>>
}
