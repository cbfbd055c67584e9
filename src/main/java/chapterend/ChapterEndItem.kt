package chapterend

import app.model3.ListItem2

/** The row that closes a chapter's content. */
class ChapterEndItem : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ChapterEndItem

    override fun areContentsSame(item: ListItem2): Boolean = item is ChapterEndItem
}
