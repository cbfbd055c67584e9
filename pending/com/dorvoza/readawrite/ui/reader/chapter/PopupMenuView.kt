package com.dorvoza.readawrite.ui.reader.chapter

import app.ui.list.LabeledItem
import donate.DonateMenuItem

/** Popup menus of the reader. */
interface PopupMenuView {
    fun updateMenuList(menuList: List<LabeledItem<DonateMenuItem>>)
}
