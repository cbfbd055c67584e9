/*
 * Holds two lists that start empty and are assigned from outside; getItems returns only
 * chapterItems.
 */
package app.reader.chapter

import androidx.lifecycle.ViewModel
import app.chatnovel.reader.ChatNovelReaderItemBase
import app.model3.ListItem2

class ItemListViewModel : ViewModel() {
    var donationItems = emptyList<ChatNovelReaderItemBase>()
    var chapterItems = emptyList<ListItem2>()

    fun getItems(): List<ListItem2> = chapterItems
}
