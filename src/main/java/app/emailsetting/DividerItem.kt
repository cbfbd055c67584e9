/*
 * List row with no data of its own; it only supplies its layout.
 */
package app.emailsetting

import com.dorvoza.readawrite.R
import app.model3.ListItem

class DividerItem : ListItem {
    override val layoutId get() = R.layout.recyclerview_item_clear_notification
}
