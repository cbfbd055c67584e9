/*
 * Converts Tenor search results into SearchGifImage business models and drops any result missing a
 * needed field. An item needs an id and a first media entry. That entry needs a gif with url, size
 * and dims, plus a tinygif url. The list conversion keeps the order of the items that pass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tenorapi

import com.dorvoza.readawrite.business.articles.model.SearchGifImage

fun TenorGifItemData.toBusinessModel(): SearchGifImage? {
    val id = this.id ?: return null
    val media = this.media ?: return null
    val media1 = media.firstOrNull() ?: return null
    val gif = media1.gif ?: return null
    val gifUrl = gif.url ?: return null
    val tinyGif = media1.tinygif ?: return null
    val tinyGifUrl = tinyGif.url ?: return null
    val dims = gif.dims ?: return null
    // dims holds height first: for dims [200, 320], width is 320 and height 200. An array shorter
    // than two gives null.
    val width = dims.getOrNull(1) ?: return null
    val height = dims.getOrNull(0) ?: return null
    val size = gif.size ?: return null
    return SearchGifImage(id = id,
        gifImageUrl = gifUrl,
        previewImageUrl = tinyGifUrl,
        width = width,
        height = height,
        size = size)
}

fun List<TenorGifItemData>.toBusinessModels(): List<SearchGifImage> {
    val toReturn = mutableListOf<SearchGifImage>()
    // The index from withIndex is unused. Each item is converted, and null results are skipped.
    for ((_, it) in this.withIndex()) {
        val item = it.toBusinessModel()

        if (item != null) {
            toReturn.add(item)
        }
    }

    return toReturn
}
