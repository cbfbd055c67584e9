/*
 * Describes one table-of-contents page for a paged container. It builds a TOCFragment for its
 * range, treats any other TocDialogItem as the same item, and allows updating only when both range
 * bounds match.
 */
package app.article.view

import androidx.fragment.app.Fragment
import app.model3.Item
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData

class TocDialogItem(
    private val initialData: TOCDialogInitialData,
    private val startRange: Int,
    private val endRange: Int,
    private val nextTab: Int?,
) : Item {

    override fun canUpdateFrom(newPage: Item): Boolean {
        return newPage is TocDialogItem &&
                newPage.startRange == startRange &&
                newPage.endRange == endRange
    }

    override fun createFragment(): Fragment {
        return TOCFragment.newInstance(initialData, startRange, endRange, nextTab)
    }

    override fun isSameItem(newPage: Item): Boolean {
        return newPage is TocDialogItem
    }
}
