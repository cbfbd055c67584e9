package com.dorvoza.readawrite.ui.reader.chapter

import android.view.View
import app.ui.list.LabeledItem
import app.donate.DonateMenuAction
import popup.PopupItem
import readermenu.ReaderMenuItem

/** Popup menus of the reader. */
interface PopupMenuView {
    fun showPopup(view: View, menuList: List<PopupItem<ReaderMenuItem>>)
    fun updateMenuList(menuList: List<LabeledItem<DonateMenuAction>>)
    fun setSoundMenuPopup(soundType: SoundMenuListPopup)
}
