/*
 * Holds the sorting screen's state; its flags are recomputed from both lists on every read.
 */
package app.publisher.trophy

/**
 * With 13 trophies, exceedsHighlightLimit is true.
 */
internal const val MAX_HIGHLIGHT_COUNT = 12

data class SortTrophyUiState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val loadFail: Boolean = false,
    val textError: String = "",
    val highlightTrophies: List<SortTrophyItem> = emptyList(),
    val otherTrophies: List<SortTrophyItem> = emptyList(),
) {
    val totalCount: Int get() = highlightTrophies.size + otherTrophies.size
    val exceedsHighlightLimit: Boolean get() = totalCount > MAX_HIGHLIGHT_COUNT
    val hasTrophies: Boolean get() = totalCount > 0
    val canAddHighlight: Boolean get() = highlightTrophies.size < MAX_HIGHLIGHT_COUNT
}
