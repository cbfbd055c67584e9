/*
 * Row for the read-all notification layout with a loading flag.
 */
package app.notification.ui

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import app.model3.ListItem2

class LoadingItem : ListItem2 {
    val loading = ObservableBoolean(false)

    override val layoutRes: Int get() = R.layout.recyclerview_item_notification_type_read_all

    /**
     * Any two LoadingItems match as the same row with equal contents, whatever their loading
     * flags.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is LoadingItem

    override fun areContentsSame(item: ListItem2): Boolean = true
}
