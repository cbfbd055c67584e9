/*
 * Wraps a list of category items so it can travel as one Parcelable. The parcel holds the item
 * count, then each item in list order, written and read by CategoryItemAdapterItem's own parcel
 * code.
 */
package com.dorvoza.readawrite.ui.store.settingcategory

import android.os.Parcel
import android.os.Parcelable

class CategoryItemViewModel(private val categoryList: List<CategoryItemAdapterItem>): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItemViewModel> =
            object : Parcelable.Creator<CategoryItemViewModel> {
                override fun createFromParcel(parcel: Parcel): CategoryItemViewModel {
                    // The count must be read first because it sets how many items are read next.
                    // An empty list writes only 0.
                    val size = parcel.readInt()
                    return CategoryItemViewModel(MutableList(size) {
                        return@MutableList CategoryItemAdapterItem.CREATOR.createFromParcel(parcel)
                    })
                }

                override fun newArray(size: Int): Array<CategoryItemViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val size = categoryList.size
        dest.writeInt(size)
        categoryList.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
