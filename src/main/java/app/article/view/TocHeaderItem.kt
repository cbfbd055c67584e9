/*
 * A list header showing a string resource formatted with its index. All headers count as the same
 * item, and their contents match when the texts are equal.
 */
package app.article.view

import app.model3.ListItem2
import app.utils.UiHelper

class TocHeaderItem(index: Int) : ListItem2 {

    val text: String = UiHelper.getString(2131954047, index)

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is TocHeaderItem && other.text == text
    }

    override val layoutRes: Int get() {
        return 2131559463
    }

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is TocHeaderItem
    }
}
