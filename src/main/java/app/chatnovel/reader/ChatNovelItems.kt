/*
 * Wraps each reader row in a list item. ChatNovelReaderViewModel rows become
 * MessageReaderDescriptionItem, and all other rows are cast to ChatNovelItemViewModel for
 * MessageReaderMessageItem. Rows found in selectionMessageItemList, compared with equals, start
 * with their selection set to true.
 */
package app.chatnovel.reader

import app.model3.ListItem2

fun List<ChatNovelReaderItemBase>.toItems(selectionMessageItemList: List<ListItem2>): List<ListItem2> = map {
    when (it) {
        is ChatNovelReaderViewModel -> {
            if (selectionMessageItemList.contains(it)) {
                MessageReaderDescriptionItem(it).apply { getSelection().set(true) }
            } else {
                MessageReaderDescriptionItem(it)
            }
        }
        else -> {
            // Every row that is not a ChatNovelReaderViewModel must be a ChatNovelItemViewModel,
            // or the cast throws ClassCastException.
            if (selectionMessageItemList.contains(it)) {
                MessageReaderMessageItem(it as ChatNovelItemViewModel).apply { getSelection().set(true) }
            } else {
                MessageReaderMessageItem(it as ChatNovelItemViewModel)
            }
        }
    }
}
