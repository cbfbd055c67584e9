package app.chatnovel.create

/**
 * An item of the chat editor that is waiting to be placed: it builds its list item once it is
 * given its id.
 */
interface PendingImageData {
    fun createItem(id: Int): ChatNovelDescriptionItem
}
