/*
 * List row for the feedback footer layout; any two FooterItems diff as the same item and content.
 */
package app.winkprofile

import com.dorvoza.readawrite.R
import app.model3.ListItem2

class FooterItem : ListItem2 {
    override val layoutId get() = R.layout.feedback_footer

    override fun areItemsTheSame(item: ListItem2) = item is FooterItem

    override fun areContentsSame(item: ListItem2) = true
}
