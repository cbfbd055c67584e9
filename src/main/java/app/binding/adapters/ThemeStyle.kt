package app.binding.adapters

/**
 * Four dimension resource ids for a view's box (start, top, end, bottom); -1 leaves a side as the
 * layout gives it.
 */
data class ThemeStyle(
    val startRes: Int,
    val topRes: Int,
    val endRes: Int,
    val bottomRes: Int
)
