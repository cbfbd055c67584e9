/*
 * Carries the filter dialog's starting state, the chosen sub-category ids and an optional
 * CategoryStyle, across a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, or every later value is misread.
 */
package com.dorvoza.readawrite.ui.store.storecategory.filter

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle

class StoreSubCategoryFilterBottomSheetDialog {
    class InitialData constructor(private val selectedIds: List<Int>, val style: CategoryStyle?) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitialData> {
                override fun createFromParcel(parcel: Parcel): InitialData {
                    val selectedIdsCount: Int = parcel.readInt()
                    val selectedIds: MutableList<Int> = ArrayList(selectedIdsCount)

                    repeat(selectedIdsCount) {
                        selectedIds.add(parcel.readInt())
                    }

                    // A 0 flag means no style was written; any other value means CategoryStyle's
                    // own parcel data follows here.
                    val style: CategoryStyle? = if (parcel.readInt() == 0) null else CategoryStyle.CREATOR.createFromParcel(parcel)

                    return InitialData(
                        selectedIds = selectedIds,
                        style = style
                    )
                }

                override fun newArray(size: Int): Array<InitialData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so the reader knows how many ints to take: ids [3, 7] with no
            // style are written as 2, 3, 7, 0.
            dest.writeInt(this.selectedIds.size)

            this.selectedIds.forEach { dest.writeInt(it) }

            val styleParcelable: CategoryStyle? = this.style

            if (styleParcelable == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                styleParcelable.writeToParcel(dest, flags)
            }
        }
    }
}
