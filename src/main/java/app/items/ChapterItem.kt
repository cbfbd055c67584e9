/*
 * Wraps one chapter row for a data-bound list, turning its read and locked flags, date and id into
 * observable display values. Text color and background come from the read-and-locked pair, and
 * updateStyle recomputes them later without rebuilding the item. Diffing matches rows by chapterId
 * and counts them as changed only when name, locked flag or formatted date differ.
 */
package app.items

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import utils.formatDurationText
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ChapterItem(
    val chapterId: Int,
    val chapterName: String,
    val locked: Boolean,
    val read: Boolean,
    val pageCount: Int,
    enabled: Boolean,
    date: Int?,
) : ListItem2 {

    /**
     * Plain text of the id, e.g. chapterId 12 gives "12".
     */
    val pageLabel = "$chapterId"
    val textColor = ObservableInt(textColorFor(read))
    val backgroundRes = ObservableInt(backgroundResFor(read))
    val enabled = ObservableBoolean(enabled)
    val dateText = ObservableField(formatDate(date))
    val icon = ResourceUtils.getThemeDrawable(R.drawable.ic_reader)
    /**
     * Recomputed on each read: locked chapters get no badge, all others the download-done
     * drawable.
     */
    val badge
        get() = if (locked) null else ResourceUtils.getThemeDrawable(R.drawable.ic_download_done)

    val visible = ObservableBoolean(true)

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    /**
     * Updates the text color and background for the given read state
     * by only touching the observable fields.
     */
    fun updateStyle(read: Boolean) {
        // The constructor's read property is left unchanged; only the two observables follow the
        // argument.
        textColor.set(textColorFor(read))
        backgroundRes.set(backgroundResFor(read))
    }

    /**
     * Check contents are same or not.
     */
    override fun areContentsSame(item: ListItem2) = item is ChapterItem &&
        item.chapterName == chapterName && item.locked == locked && item.dateText.get() == dateText.get()

    override val layoutId = R.layout.row_chapter

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = item is ChapterItem && item.chapterId == chapterId

    private fun formatDate(date: Int?): String = date.formatDurationText()

    private fun textColorFor(read: Boolean) =
        if (locked && read) ResourceUtils.getResourceColor(R.color.colorLockedChapterRead)
        else ResourceUtils.getThemeAttrValue(R.attr.colorTextDim)

    private fun backgroundResFor(read: Boolean) =
        if (read && locked) ResourceUtils.getThemeAttrValue(R.attr.colorBackgroundLockedRead)
        else ResourceUtils.getThemeAttrValue(R.attr.colorBackgroundSecondary)
}
