/*
 * Paired callbacks, one for adding and one for removing a ChapterItemViewModel.
 */
package app.publisher2

import app.article.list2.ChapterItemViewModel

interface ChapterItemListener {
    fun onItemAdded(item: ChapterItemViewModel)
    fun onItemRemoved(item: ChapterItemViewModel)
}
