/*
 * Tab entry keyed by a count, with an observable selected flag and count-dependent icon sizing,
 * bound through layout smallview_tab4.
 */
package app.donate5

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class DonateTabItem(
    private val context: Context,
    val count: Int
) : ListItem2 {

    val selected = ObservableBoolean(false)

    fun getIconSize(): Float =
        if (count < 100) UiHelper.dpToPx(20f, context) else UiHelper.dpToPx(16f, context)

    fun getIcon(isSelected: Boolean): Drawable? =
        if (isSelected) ResourceUtils.getDrawable(R.drawable.thin_line) else null

    override fun setSelected(isSelected: Boolean) {
        selected.set(isSelected)
    }

    /**
     * Identity is the count alone, and contents always match, so equal counts never trigger a
     * content update.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is DonateTabItem && item.count == count

    override fun areContentsSame(item: ListItem2): Boolean = true

    override val layoutId: Int get() = R.layout.smallview_tab4
}
