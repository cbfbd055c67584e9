package com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio

/**
 * A plain class, not a data class, so equality is by reference and there is no copy().
 */
class BrabeRioGifData
    (
        val urlString: String?,
        val dims: List<String>?
)
