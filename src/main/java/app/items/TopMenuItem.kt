/*
 * Holds the reader's top menu data: formatted title and author strings, a live chapter name flow,
 * and a menu height covering the action bar plus the status bar. List diffing treats every
 * TopMenuItem as the same item. Content is compared by the chapter name's current value, unless
 * the pending flag forces one mismatch.
 */
package app.items

import com.dorvoza.readawrite.R
import kotlinx.coroutines.flow.StateFlow
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.UiHelper

class TopMenuItem(
    private val title: String,
    val chapterName: StateFlow<String>,
    private val author: String,
    val groupWriting: String?
) : ListItem2 {

    override val layoutId = R.layout.widget_reader_top_menu

    private var pending = false

    val titleText = UiHelper.getString2(R.string.title_label, title)

    val authorText = UiHelper.getString2(R.string.author_label, author)

    val topMenuHeight = UiHelper.getResourceDimension(ResourceUtils.resolveAttrResId(R.attr.actionBarSize)).toInt() + UiHelper.getStatusBarHeight(DeviceId.instance.context)

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    override fun areItemsTheSame(other: ListItem2): Boolean = other is TopMenuItem

    /**
     * When pending is set, or other is not a TopMenuItem, the call clears pending and returns
     * false, so a forced mismatch happens only once.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        if (other is TopMenuItem && !pending) {
            return this.chapterName.value == other.chapterName.value
        }
        pending = false
        return false
    }

    /**
     * chapterName is compared as the StateFlow object, not its current value, unlike in
     * areContentsSame.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopMenuItem) return false

        if (title != other.title) return false
        if (chapterName != other.chapterName) return false
        if (author != other.author) return false
        if (groupWriting != other.groupWriting) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = title.hashCode()
        result = 31 * result + chapterName.hashCode()
        result = 31 * result + author.hashCode()
        val resultTemp: Int = 31 * result + (groupWriting?.hashCode() ?: 0)
        result = resultTemp
        return result
    }

    override fun toString(): String {
        return "ChapterReaderTopMenuAdapterItem(title=$title, chapterName=$chapterName, author=$author, groupWriting=$groupWriting)"
    }
}
