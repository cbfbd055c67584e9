/*
 * Callback that hands over the ChapterSelectItem a user tapped.
 */
package app.briderix

interface ChapterItemClickListener {
    fun onItemClick(item: ChapterSelectItem)
}
