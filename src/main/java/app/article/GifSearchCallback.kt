/*
 * Declares GIF lookups by search text or trending list, with failure and success lambdas.
 */
package app.article

import com.dorvoza.readawrite.business.articles.model.SearchGifImage

interface GifSearchCallback {
    fun searchGifs(content: String, onFailure: () -> Unit, onSuccess: (List<SearchGifImage>?) -> Unit)
    fun loadTrendingGifs(onFailure: () -> Unit, onSuccess: (List<SearchGifImage>?) -> Unit)
}
