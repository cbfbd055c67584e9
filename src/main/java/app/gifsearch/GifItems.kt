/*
 * Turns search results into list rows, one GifItem per image, keeping their order.
 */
package app.gifsearch

import com.dorvoza.readawrite.business.articles.model.SearchGifImage

fun SearchGifImage.toGifItem(): GifItem = GifItem(this)

internal fun List<SearchGifImage>.toGifItems(): List<GifItem> = map { it.toGifItem() }
