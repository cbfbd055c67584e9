/*
 * Describes one selectable category, both as a list item for a RecyclerView binding adapter and as
 * a Parcelable. Its colors are fixed from the current theme type when the object is built, so they
 * are not parceled and are computed again when the CREATOR rebuilds the item. List diffing treats
 * items with the same categoryId as the same entry and compares only categoryName for content.
 */
package com.dorvoza.readawrite.ui.store.settingcategory

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

class CategoryItemAdapterItem(
    val categoryId: Int,
    val categoryName: String,
    val shortName: String,
    val defaultColor: Int,
    val groupId: Int?,
    val selected: Boolean?
) : Parcelable, ListItem2 {

    /**
     * This is read once at construction, so a later theme change does not update an existing item.
     * Theme type 3 swaps in fixed colors for both background and text.
     */
    val color: Int =
        if (ResourceUtils.getThemeType() == 3) Color.parseColor("#3B3B3B") else defaultColor
    val textColor: Int =
        if (ResourceUtils.getThemeType() == 3) ResourceUtils.getColor(R.color.store_search_text_color) else ResourceUtils.getAttrColor(
            R.attr.mebColorTextNormal
        )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItemAdapterItem> =
            object : Parcelable.Creator<CategoryItemAdapterItem> {
                override fun createFromParcel(parcel: Parcel): CategoryItemAdapterItem {
                    return CategoryItemAdapterItem(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.let {
                            val bool = it.readInt()
                            if (bool == 0) null else it.readInt()
                        },
                        parcel.let {
                            val bool = it.readInt()
                            // selected keeps three states. Flag 0 gives null; otherwise the next
                            // int gives true when nonzero. So true is written as 1,1 and false as
                            // 1,0.
                            if (bool == 0) null else it.readInt() != 0
                        }
                    )
                }

                override fun newArray(size: Int): Array<CategoryItemAdapterItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Only the name is compared, so a change to shortName, color, groupId or selected alone
        // does not count as changed content.
        return item is CategoryItemAdapterItem && categoryName == item.categoryName
    }

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_category_item
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CategoryItemAdapterItem && categoryId == item.categoryId
    }

    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    fun getDisplayName(): String {
        // An empty shortName falls back to the full name: shortName "" with categoryName "Drama"
        // shows "Drama".
        return if (shortName.isNotEmpty()) shortName else categoryName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        dest.writeString(categoryName)
        dest.writeString(shortName)
        dest.writeInt(defaultColor)
        groupId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        selected?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

}
