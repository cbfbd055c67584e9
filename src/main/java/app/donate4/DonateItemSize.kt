package app.donate4

/**
 * The size of one donate-item tile in a horizontal row, scaled to the screen: the tile's width and
 * height in px, the gap after it, and the width of the badge inside it.
 */
data class DonateItemSize(
    val width: Int,
    val height: Int,
    val margin: Int,
    val innerWidth: Int,
)
