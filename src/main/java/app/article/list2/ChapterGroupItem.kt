/*
 * A collapsible group row covering chapter numbers rangeStart to rangeEnd, whose chapters reach
 * the list only while expanded. toggleExpanded flips the state and swaps the arrow drawable in an
 * observable field, so bound views update without a rebind. getVisibleChapters returns a plain
 * list, so the caller has to read it again after each toggle.
 */
package app.article.list2

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class ChapterGroupItem(
    private val rangeStart: Int,
    private val rangeEnd: Int
) : BaseObservable(), ListItem2 {

    private val chapters = mutableListOf<ChapterItemViewModel>()
    private var isExpanded = false
    private val arrowIcon = ObservableField(UiHelper.getResourcesDrawable(R.drawable.down))

    override val layoutId: Int get() = R.layout.recyclerview_item_group_chapter

    /**
     * Two groups count as the same item when they hold the same number of chapters; the range is
     * not compared.
     */
    override fun areItemsTheSame(newItem: ListItem2): Boolean =
        newItem is ChapterGroupItem && newItem.chapters.size == chapters.size

    override fun areContentsSame(newItem: ListItem2): Boolean =
        newItem is ChapterGroupItem && newItem.hashCode() == hashCode()

    fun getChapters(): List<ChapterItemViewModel> = chapters

    fun getVisibleChapters(): List<ChapterItemViewModel> =
        if (isExpanded) chapters else emptyList()

    fun getRangeEnd(): Int = rangeEnd

    fun getRangeStart(): Int = rangeStart

    fun getArrowIcon(): ObservableField<Drawable> = arrowIcon

    fun hasNoChapters(): Boolean = chapters.isEmpty()

    fun toggleExpanded() {
        isExpanded = !isExpanded
        arrowIcon.set(
            if (isExpanded) UiHelper.getResourcesDrawable(R.drawable.upup)
            else UiHelper.getResourcesDrawable(R.drawable.down)
        )
    }

    /**
     * Copies the entries into the group's own list instead of keeping the caller's list, so later
     * changes to the argument do not show up here.
     */
    fun setChapters(chapters: List<ChapterItemViewModel>) {
        this.chapters.clear()
        this.chapters.addAll(chapters)
    }

    /**
     * For example, a range of 1 to 50 gives "#1 - #50".
     */
    fun getTitle(): String = "#$rangeStart - #$rangeEnd"

}
