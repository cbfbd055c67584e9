/*
 * Describes one message row in the dialog_donate_detail_item layout. Setters write progress, badge
 * and unread values into observable fields for binding, while the plain size fields are read as
 * stored.
 */
package app.details

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.model3.ListItem2

class MessageItem(
    val localDisplayName: String,
    private val position: Int,
    val messageUrl: String,
    val createDateTime: String,
) : ListItem2 {
    val progressAlpha = ObservableFloat()
    val progressBarScale = ObservableFloat()
    val progressBarAlpha = ObservableFloat()
    val badgeCount = ObservableInt()
    val unreadCount = ObservableInt()

    /** Sizes in pixels, set by the donate card page once the list is measured. */
    var width = 0f
    var marginTop = 0f
    var marginBottom = 0f
    var iconSize = 0
    var iconPadding = 0

    fun setUnreadCount(value: Int) {
        unreadCount.set(value)
    }

    fun setProgressAlpha(value: Float) {
        progressAlpha.set(value)
    }

    fun setProgressBarScale(value: Float) {
        progressBarScale.set(value)
    }

    fun setProgressBarAlpha(value: Float) {
        progressBarAlpha.set(value)
    }

    fun setBadgeCount(value: Int) {
        badgeCount.set(value)
    }

    override val layoutRes: Int get() = R.layout.dialog_donate_detail_item

    /**
     * Both comparisons always return false, so no two MessageItems, not even the same instance,
     * ever count as the same item or as having equal contents.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = false

    override fun areContentsSame(item: ListItem2): Boolean = false
}
