/*
 * Wraps a TagData as a list item for a selected blocked tag. It passes the tag's name, id and
 * group id to TagViewModel and styles the item with a cross-circle icon. Parceling writes and
 * reads only the TagData.
 */
package com.dorvoza.readawrite.ui.settings.privacy

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

class SelectedBlockTagItemViewModel(
    _tagData: TagData
) : TagViewModel(
    _tagData.tag_name ?: "",
    _tagData.tag_id,
    _tagData.tag_group_id,
    tagData = _tagData,
) {

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_selected_block_tag_item

    private val tagData4 = _tagData

    /**
     * Runs after the TagViewModel constructor, so applyStyle acts on a built item. The margin is
     * the size_24 dimension truncated to whole pixels by toInt.
     */
    init {
        val marginEndPixel = UiHelper.getResourceDimension(R.dimen.size_24).toInt()
        val icon = UiHelper.getResourcesDrawable(R.drawable.ic_cross_circle)
        applyStyle(
            marginEndPixel,
            icon,
            ResourceUtils.getColor(R.attr.colorBackgroundSecondary),
            ResourceUtils.getColor(R.attr.colorTextPrimary)
        )
    }

    /**
     * Only the TagData is written. createFromParcel rebuilds the item from that TagData alone, so
     * init runs again and reapplies the style.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagData4.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * The type check means an item of another TagViewModel subclass with equal data never counts
     * as the same item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return super.areItemsTheSame(item) && item is SelectedBlockTagItemViewModel
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return super.areContentsSame(item) && item is SelectedBlockTagItemViewModel
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedBlockTagItemViewModel> {
            override fun createFromParcel(source: Parcel): SelectedBlockTagItemViewModel {
                val tagData = parcelableCreator<TagData>().createFromParcel(source)
                return SelectedBlockTagItemViewModel(tagData)
            }

            override fun newArray(size: Int): Array<SelectedBlockTagItemViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
