package chatcharacter

/**
 * Click on a character chip; receives the chip's character id.
 */
fun interface ClickCallback {
    fun onItemClick(id: Int)
}
