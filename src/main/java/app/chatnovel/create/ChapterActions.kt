/*
 * Chapter-level callbacks for delete, update, refresh and item selection.
 */
package app.chatnovel.create

interface ChapterActions: ChatNovelOptionsListener {
    fun onDelete()
    fun onUpdate()
    fun onRefresh2()
    fun onItemSelected(context: SelectableItem)
}
