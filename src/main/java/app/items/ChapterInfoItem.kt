/*
 * Builds the observable values the buy-chapter panel binds to. The title color follows the night
 * flag or the theme. The action button shows only for passable chapters. The price is shown as
 * bare label text beside a gold-coin icon.
 */
package app.items

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import utils.formatDurationText

/**
 * The reader's chapter-info panel of a chapter not yet bought: its price on the pay-now button and,
 * for a passable chapter, how long a pass keeps it readable.
 */
class ChapterInfoItem(
    val priceBaht: Int,
    val title: String,
    val isEbook: Boolean,
    isReaderNight: Boolean,
    val categoryId: Int,
    val isPassableChapter: Boolean,
    passableRemainingTime: Int?,
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.reader_view_buy_chapter

    /**
     * Night reading forces white titles; otherwise the theme's normal color is used.
     */
    val titleTextColor = ObservableInt(
        if (isReaderNight) UiHelper.getColor(R.color.white) else ResourceUtils.getThemeColor(R.attr.normal)
    )
    val contentBackgroundColor = ObservableInt(ResourceUtils.getThemeColor(R.attr.normal_alt))
    val isActionButtonVisible = ObservableBoolean(isPassableChapter)
    /**
     * The remaining time, which may be null, becomes text once here; later changes need a set on
     * this field.
     */
    val buttonText = ObservableField(passableRemainingTime.formatDurationText())
    val headerBackground: Drawable? = null
    val labelText: String = "$priceBaht"
    val labelIcon: Drawable? = ResourceUtils.getAttrDrawable(R.attr.block_icon_gold_coin)

    /**
     * Any ChapterInfoItem counts as the same row as any other, and only title or price changes
     * count as new content.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is ChapterInfoItem

    override fun areContentsSame(item: ListItem2): Boolean =
        item is ChapterInfoItem && item.title == title && item.priceBaht == priceBaht
}
