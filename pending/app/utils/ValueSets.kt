package app.utils

object ValueSets {
    /**
     * Looks the value up in ArticleFileCache.knownCodes.
     */
    fun containsValue(value: Int): Boolean {
        return ArticleFileCache.knownCodes.contains(value)
    }
}
