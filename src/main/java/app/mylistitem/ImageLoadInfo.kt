package app.mylistitem

/**
 * Receives a tap on a card of a row of lists.
 */
interface ImageLoadInfo {
    fun onItemClick(item: ChatCharacterViewModel?)
}
