package listdialog

import app.dialog.popup.ListPopupDialog
import app.donate.DonateMenuAction
import app.ui.list.LabeledItem
import reader.chapter.presenter.ChapterReaderPresenter

/** The reader menu's rows; a disabled download row is shown but can't be chosen. */
fun toListItems(
    menuList: List<LabeledItem<DonateMenuAction>>,
    presenter: ChapterReaderPresenter
): List<ListPopupDialog.ListItem<DonateMenuAction>> = menuList.map {
    ListPopupDialog.ListItem(
        it.entry,
        it.label,
        enabled = it.entry != DonateMenuAction.DOWNLOAD_OFFLINE_DISABLED
    )
}
