/*
 * Chooses a paragraph section background drawable from an item's position in its run: first,
 * middle, last or only one, with no icon while the position is null.
 */
package app.sectionicon

import android.graphics.drawable.Drawable
import app.binding.adapters.ResourceUtils
import app.block.ItemPosition
import com.dorvoza.readawrite.R

class SectionIconProvider(
    private var section: ItemPosition?
) : IconProvider {

    /**
     * getIcon reads the current value on each call, so callers must ask again after a change.
     */
    fun setPositionOfSection(positionOfSection: ItemPosition) {
        section = positionOfSection
    }

    override fun getIcon(): Drawable? = when (section) {
        ItemPosition.First -> ResourceUtils.getDrawable(R.drawable.layout_section_paragraph_top)
        ItemPosition.Middle -> ResourceUtils.getDrawable(R.drawable.layout_section_paragraph_middle)
        ItemPosition.Last -> ResourceUtils.getDrawable(R.drawable.layout_section_paragraph_bottom)
        ItemPosition.OnlyOne -> ResourceUtils.getDrawable(R.drawable.layout_section_paragraph_single)
        null -> null
    }
}
