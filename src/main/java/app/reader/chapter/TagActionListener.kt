package app.reader.chapter

/**
 * Receives the action chosen when a tag in the reader is tapped.
 */
interface TagActionListener {

    /**
     * Callback for a [TagAction]
     */
    fun onTagAction(action: TagAction)
}
