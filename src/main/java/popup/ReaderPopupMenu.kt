/*
 * Builds the reader's overflow menu. buildPopupItems converts labelled entries through
 * toListItems, and ReaderPopupMenu shows those items and hands the chosen action to the presenter.
 */
package popup

import android.content.Context
import app.dialog.popup.ListPopupDialog
import app.donate.DonateMenuAction
import app.ui.list.LabeledItem
import app.ui.list.ListDialog
import listdialog.toListItems
import reader.chapter.presenter.ChapterReaderPresenter

/** The reader's overflow menu; the chosen action goes to the presenter. */
class ReaderPopupMenu(
    context: Context,
    items: List<ListPopupDialog.ListItem<DonateMenuAction>>,
    presenter: ChapterReaderPresenter
) : ListDialog(context) {
    init {
        submitItems(items)
        // Each selection calls onMenuActionSelected on the presenter given at construction.
        onActionSelected = presenter::onMenuActionSelected
    }
}

fun buildPopupItems(
    menuList: List<LabeledItem<DonateMenuAction>>,
    presenter: ChapterReaderPresenter
): List<ListPopupDialog.ListItem<DonateMenuAction>> = toListItems(menuList, presenter)
