/*
 * Observable, parcelable list item for a tag, which data binding reads to draw it. Identity and
 * data are constructor properties, while the styling lives in observable fields. The fields start
 * from theme resources and are changed by setViewTag or applyStyle. Parcelize writes only
 * constructor properties, so styling set later is rebuilt from defaults when the item is
 * unparceled. List diffing matches items by id and position, then compares name and styling.
 */
package com.dorvoza.readawrite.ui.reader.detail.viewmodel

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2
import kotlinx.parcelize.Parcelize

@Parcelize
open class TagViewModel(
    open val name: String,
    open val id: Int = -1,
    open val position: Int = -1,
    val description: String? = null,
    val tagData: TagData,
    private val highlighted: Boolean = false
) : BaseObservable(), ListItem2, Parcelable {
    val iconSize = ObservableInt(UiHelper.getResourceDimension(R.dimen.detail_tag_size).toInt())
    val selected = ObservableInt(0)
    val elevation = ObservableInt(0)
    val background = ObservableField<Drawable>(ResourceUtils.getThemeDrawable(R.drawable.selector_tag_no_shadow))
    val borderColor = ObservableInt(ResourceUtils.getThemeColor(R.attr.colorTagBorder))
    val textSize = ObservableInt()
    val textColor = ObservableInt()
    val labelColor = ObservableInt()
    val iconHeight = ObservableInt()
    val displayCount = ObservableInt()
    val textPadding = ObservableInt()
    val bottomMarginRes = ObservableInt()
    val icon = ObservableField<Drawable>()

    /**
     * Each read builds a new ObservableInt that is 4dp smaller than iconSize. At 40px with 4dp
     * equal to 8px, the result is 32px. It is a snapshot that later iconSize changes don't update.
     */
    val scaledIconSize: ObservableInt
        get() = ObservableInt(iconSize.get() - UiHelper.dpToPx(4f).toInt())

    fun setViewTag(iconSize: Int, background: Drawable, borderColor: Int, elevation: Int = 0) {
        this.iconSize.set(iconSize)
        this.background.set(background)
        this.borderColor.set(borderColor)
        this.elevation.set(elevation)
    }

    /**
     * The fourth argument is written into borderColor, and the text color value is stored as
     * given.
     */
    fun applyStyle(textSize: Int, backgroundImage: Drawable, textColorRes: Int, backgroundColorRes: Int) {
        this.textSize.set(textSize)
        background.set(backgroundImage)
        textColor.set(textColorRes)
        borderColor.set(backgroundColorRes)
    }

    /**
     * The same id at a different position counts as a different item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is TagViewModel && item.id == id && item.position == position
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Description, tagData and the text styling fields play no part in this check.
        return item is TagViewModel && item.name == name && item.iconSize == iconSize && item.background.get() == background.get() && item.borderColor.get() == borderColor.get() && item.elevation.get() == elevation.get()
    }

    companion object {
        /**
         * Builds an instance with a fixed name and id, position 0 and empty tag data.
         */
        fun createSample(): TagViewModel {
            return TagViewModel("y/n", 90417, 0, tagData = TagData())
        }
    }

    override val layoutRes: Int get() {
        return R.layout.layout_article_tag_item
    }
}
