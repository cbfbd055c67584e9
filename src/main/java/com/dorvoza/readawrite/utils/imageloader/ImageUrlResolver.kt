package com.dorvoza.readawrite.utils.imageloader

import app.utils.AppContextHolder
import java.io.File

/**
 * Where images saved for offline reading are kept: one folder per offline cache key, under the
 * app's private files.
 */
object ImageUrlResolver {

    private const val OFFLINE_IMAGES_FOLDER = "offline_images"

    /** The folder of the images downloaded under [cacheKey] (the loader's offline signature). */
    @JvmStatic
    fun resolveFolder(cacheKey: String): File =
        File(File(AppContextHolder.getInstance().context.filesDir, OFFLINE_IMAGES_FOLDER), cacheKey)

    /** The folder of one article's offline images. */
    @JvmStatic
    fun getArticleImageFolder(articleGuid: String): File = resolveFolder(articleGuid)
}
