package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.chapter.ItemListViewModel

/** Shows the grid dialog of an item row. */
interface ItemClickHandler {
    fun showItemGridDialog(rowViewModel: ItemListViewModel)
}
