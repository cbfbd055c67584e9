/*
 * Chapter and article usage against optional limits, plus an optional size label.
 */
package app.cover

data class OfflineTabQuotaUiModel(
    val usedChapters: Int,
    val maxChapters: Int?,
    val usedArticles: Int,
    val maxArticles: Int?,
    val sizeLabel: String?
) {
    /**
     * A null or zero limit gives 0; 30 used of 120 gives 0.25.
     */
    val chapterUsageRatio: Float
        get() = maxChapters
            ?.takeIf { it > 0 }
            ?.let { usedChapters.toFloat() / it.toFloat() }
            ?: 0f
}
