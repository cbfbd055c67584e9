/*
 * Wraps one donation order as a list row for ListItem2 adapters. The two comparison methods decide
 * row identity and content equality, and the other getters turn the fields into display text, a
 * highlighted label and a send-state icon. The send state is fixed when the row is built, from
 * messageId alone.
 */
package app.reader.detail

import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.databinding.ObservableField
import dateutil.DateUtils
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2

open class DonateOrderItem(
    private val itemId: Int,
    private val selected: Boolean,
    private val createDate: String,
    private val articleName: String,
    private val chapterTitle: String,
    private val chapterSubTitle: String,
    private val displayNameSender: String,
    private val messageId: Int
) : ListItem2 {
    open override val layoutId get() = R.layout.item_donate_content
    /**
     * Two rows are the same item only if itemId and the selected flag both match, so a row that
     * moves to or from the head of its date section counts as a new item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item is DonateOrderItem) {
            if (item.itemId == this.itemId && item.selected == this.selected) {
                return true
            }
        }
        return false
    }

    /**
     * Content equality leaves out createDate and selected; only the text fields and messageId are
     * compared.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is DonateOrderItem) {
            if (item.articleName == this.articleName &&
                item.chapterTitle == this.chapterTitle &&
                item.chapterSubTitle == this.chapterSubTitle &&
                item.displayNameSender == this.displayNameSender &&
                item.messageId == this.messageId
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Set once at construction: messageId 5 gives SENT, while 0 or a negative id gives NOT_SENT.
     */
    private val sendState = ObservableField(resolveSendState())

    fun isSelected() = selected
    fun getItemId() = itemId

    fun getSendState() = sendState

    private fun resolveSendState() = if (messageId > 0) MessageSendState.SENT else MessageSendState.NOT_SENT

    /**
     * The dash appears only for a non-empty chapterTitle: ("A","C","S") gives "A - C S ", and
     * ("A","","S") gives "A   S ", with the spaces kept.
     */
    val displayTitle: String
        get() = "$articleName ${if (chapterTitle != "") "-" else ""} $chapterTitle $chapterSubTitle "

    val createDateText: String
        get() = DateFormatter.formatFullDate(DateUtils.parseDate(createDate))

    val highlightText3: Spannable
        get() {
            return UiHelper.getHighlightText(
                "${UiHelper.getString (R.string.donation)} $displayNameSender",
                UiHelper.getString (R.string.donation),
                R.attr.colorPrimary
            )
        }

    val sendIcon: Drawable?
        get() {
            // Returns null when the field holds neither state, for example after it has been set
            // to null.
            return when(sendState.get()) {
                MessageSendState.SENT -> UiHelper.getDrawable (R.drawable.ico_check_circle_black_24dp)
                MessageSendState.NOT_SENT -> UiHelper.getDrawable (R.drawable.ic_calendar_time_outline)
                else -> null
            }
        }
}
