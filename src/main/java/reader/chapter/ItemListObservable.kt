/*
 * Keeps an observable list of ListItem2 rows, busy and empty flags, and fixed loading, footer and
 * error placeholder items. updateItem replaces the list contents and can append the footer.
 * resetFooter moves the footer to the end after dropping any loading item. Both notify listeners
 * through notifyChanged.
 */
package reader.chapter

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import app.createlist.thumbnail.AddButtonItem
import app.createlist.thumbnail.SectionHeaderItem
import app.model3.CoverSettingItem
import app.model3.ListItem2

open class ItemListObservable : BaseObservable() {

    val busy = ObservableBoolean(false)
    private val empty = ObservableBoolean(false)

    open val items = mutableListOf<ListItem2>()

    open val loadingItem: ListItem2 = AddButtonItem()

    open val footerItem: ListItem2 = SectionHeaderItem()

    private val errorItem: ListItem2 = CoverSettingItem()

    fun notifyChanged() {
        notifyPropertyChanged(-134)
    }

    fun updateItem(newItems: List<ListItem2>, toEnd: Boolean = false) {
        clear2()
        // An empty newItems leaves the list empty with no footer, yet listeners are still
        // notified.
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
            if (toEnd) {
                items.add(footerItem)
            }
        }
        notifyChanged()
    }

    open fun clear2() {
        busy.set(false)
        empty.set(false)
        items.clear()
    }

    open fun resetFooter() {
        // Removing before adding keeps the footer from appearing twice.
        items.remove(footerItem)
        items.remove(loadingItem)

        items.add(footerItem)

        notifyChanged()
    }

    companion object {
        const val ITEM_LIMIT = 8
    }
}
