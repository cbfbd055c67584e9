/*
 * Represents a tag in the category search list, built on TagViewModel with its own layout. The
 * constructor sets the chip's look through setViewTag, choosing the elevation argument from
 * isPinned, and sets selected to a pixel size. Diffing adds that elevation value to the base
 * checks, so pinning or unpinning counts as a content change. Parceling is written by hand, and
 * writeToParcel and the creator must keep the same field order.
 */
package com.dorvoza.readawrite.ui.store.storecategory.adapter

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.ListItem2
import app.binding.adapters.ResourceUtils.getColor
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.getDrawable
import app.utils.UiHelper.getResourceDimension

class CategorySearchTagItemViewModel(
    private val tagName: String,
    private val tagId: Int,
    val groupId: Int,
    private val isPinned: Boolean,
    private val _tagData: TagData,
) : TagViewModel(tagName, tagId, groupId, null, _tagData) {
    override val id: Int get() = tagId
    override val name: String get() = tagName
    override val layoutId: Int
        get() = R.layout.recyclerview_item_category_search_tag_item

    /**
     * iconSize comes from the tag_margin dimension truncated to an int; pinned tags get leadStar2
     * as elevation and the others get leadStar1.
     */
    init {
        setViewTag(
            iconSize = getResourceDimension(R.dimen.tag_margin).toInt(),
            background = getDrawable(R.drawable.tag_close_background_1),
            borderColor = getColor(R.attr.tag_searchText),
            elevation = getColor(if (isPinned) R.attr.tag_leadStar2 else R.attr.tag_leadStar1)
        )
        // The value is 24dp converted by dpToPx and truncated toward zero.
        selected.set(dpToPx(24f).toInt())
    }

    /**
     * elevation holds the pin-dependent colour, so two items alike except for isPinned differ in
     * content.
     */
    override fun areContentsSame(other: ListItem2): Boolean =
        super.areContentsSame(other) && other is CategorySearchTagItemViewModel && other.elevation == elevation


    override fun areItemsTheSame(other: ListItem2): Boolean =
        super.areItemsTheSame(other) && other is CategorySearchTagItemViewModel

    class CategorySearchTagItemViewModelCreator : Parcelable.Creator<CategorySearchTagItemViewModel> {
        /**
         * Reads name, id, group, pin flag and tag data in the order writeToParcel writes them; any
         * non-zero pin int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): CategorySearchTagItemViewModel {
            return CategorySearchTagItemViewModel(
                tagName = parcel.readString()!!,
                tagId = parcel.readInt(),
                groupId = parcel.readInt(),
                isPinned = if (parcel.readInt() == 0) false else true,
                _tagData = parcelableCreator<TagData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CategorySearchTagItemViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four fields, with the pin flag as 1 or 0, followed by the tag data's own encoding.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagName)
        dest.writeInt(tagId)
        dest.writeInt(groupId)
        dest.writeInt(if (isPinned) 1 else 0)
        _tagData.writeToParcel(dest, flags)
    }

    /**
     * Android finds this static CREATOR to rebuild the item, and it is what ties Parcel reads to
     * CategorySearchTagItemViewModelCreator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySearchTagItemViewModel> = CategorySearchTagItemViewModelCreator()
    }
}
