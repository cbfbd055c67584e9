package com.dorvoza.readawrite.ui.reader.chapter

import app.ui.list.LabeledItem
import app.donate.DonateMenuAction

/** Popup menus of the reader. */
interface PopupMenuView {
    fun updateMenuList(menuList: List<LabeledItem<DonateMenuAction>>)
}
