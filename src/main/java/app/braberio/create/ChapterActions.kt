package app.braberio.create

/**
 * Chapter-level actions plus the chat novel options.
 */
interface ChapterActions: BrabeRioOptionsListener {
    fun onDelete()
    fun onUpdate()
    fun onRefresh2()
    fun onItemSelected(context: SelectableItem)
}
