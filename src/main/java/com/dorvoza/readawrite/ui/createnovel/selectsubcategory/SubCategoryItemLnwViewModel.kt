/*
 * Wraps a TagData as a selectable row in a sub-category list, keeping its selection in an
 * ObservableBoolean for data binding along with its list position. The list diffing matches rows
 * by tag id and compares selection, name and position. writeToParcel writes the tag, then the
 * selection flag, then the position, and CREATOR reads them back in that same order.
 */
package com.dorvoza.readawrite.ui.createnovel.selectsubcategory

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.ListItem2

class SubCategoryItemLnwViewModel(
    _tagData: TagData,
    private val selected2: Boolean,
    private val position2: Int
) : TagViewModel(
    name = _tagData.tag_name ?: "",
    id = _tagData.tag_id,
    description = _tagData.tag_description ?: "",
    tagData = _tagData
) {
    private val tagData2 = _tagData
    private val selectedState: ObservableBoolean = ObservableBoolean(selected2)

    companion object {
        // region For Parcel
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<SubCategoryItemLnwViewModel> {
            // Reads fields in the order writeToParcel writes them, and any nonzero selection int
            // becomes true.
            override fun createFromParcel(parcel: Parcel) = SubCategoryItemLnwViewModel(
                parcelableCreator<TagData>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SubCategoryItemLnwViewModel?> = arrayOfNulls(size)
        }
        // endregion
    }

    // region Base Methods
    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Only the tag id decides identity, so a row whose selection changed is still treated as
        // the same row.
        return item is SubCategoryItemLnwViewModel && id == item.id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Compares the current observable selection values, so toggling one item marks its
        // contents changed.
        return item is SubCategoryItemLnwViewModel && selectedState.get() == item.selectedState.get() && name == item.name && position == item.position
    }
    // endregion

    // region Parcelable Methods
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagData2.writeToParcel(dest, flags)
        // Writes the boolean as 1 or 0 to match the nonzero check in createFromParcel.
        dest.writeInt(if (selected2) 1 else 0)
        dest.writeInt(position2)
    }
    // endregion

    // region View Methods
    override val layoutId: Int
        get() = R.layout.recyclerview_item_select_sub_category
    // endregion

    // region View Methods

    /**
     * @return The position of this item.
     */

    override val position: Int
        get() = position2

    /**
     * @return The observable selection state of this item.
     */
    fun getSelectedState(): ObservableBoolean {
        return selectedState
    }
    // endregion
}
