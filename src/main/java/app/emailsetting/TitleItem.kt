/*
 * Section header row whose spacing is XL when large is set and M otherwise.
 */
package app.emailsetting

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class TitleItem(
    val title: String,
    large: Boolean
) : ListItem2 {
    val spacingRes = if (large) { R.dimen.RawTheme_Space_XL } else { R.dimen.RawTheme_Space_M }

    override val layoutId get() = R.layout.recyclerview_item_notification_setting_header

    /**
     * Any TitleItem matches, so title and spacing are never compared.
     */
    override fun areItemsTheSame(item: ListItem2) = item is TitleItem

    override fun areContentsSame(item: ListItem2) = item is TitleItem
}
