/*
 * An entry in a page-number strip. The label is fixed when the entry is built, while the checked
 * flag can change later. Rows match by index and are redrawn only when checked differs.
 */
package app.donate5

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import java.text.NumberFormat
import com.dorvoza.readawrite.R

/**
 * One page number in the donate page strip; index is one-based.
 */
class LocalImageMessage(context: Context, val index: Int) : ListItem2 {
    /**
     * Uses the configuration's first locale, so digits and grouping follow the device language.
     */
    val label: String = NumberFormat.getIntegerInstance(context.resources.configuration.locales[0]).format(index)
    val checked = ObservableBoolean(false)

    override fun setSelected(isSelected: Boolean) = checked.set(isSelected)

    override val layoutRes: Int get() = R.layout.donate_book_pagination

    override fun areItemsTheSame(item: ListItem2): Boolean = item is LocalImageMessage && item.index == index

    override fun areContentsSame(item: ListItem2): Boolean = item is LocalImageMessage && item.checked.get() == checked.get()
}
