/*
 * Bundles an optional flag and two optional Ints with a SettingTagType and parcels them. Each
 * nullable field is written as a presence int followed by its value only when present, and the
 * type comes last through writeParcelable, which records its class so the matching subclass
 * creator is used on read. The creator reads the fields in the same order, and Kotlin's
 * left-to-right evaluation of constructor arguments keeps the reads aligned.
 */
package com.dorvoza.readawrite.ui.store.storecategory.dialog

import android.os.Parcel
import android.os.Parcelable

class StoreCategorySettingTagType(
    val flag: Boolean? = null,
    val firstValue: Int? = null,
    val secondValue: Int? = null,
    val type: SettingTagType
) : Parcelable {

    class StoreCategorySettingTagTypeCreator : Parcelable.Creator<StoreCategorySettingTagType> {
        override fun createFromParcel(parcel: Parcel): StoreCategorySettingTagType {
            return StoreCategorySettingTagType(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The Boolean travels as 1 or 0, and any non-zero int reads back as true.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readParcelable<SettingTagType>(StoreCategorySettingTagType::class.java.classLoader) as SettingTagType
            )
        }

        override fun newArray(size: Int): Array<StoreCategorySettingTagType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: flag = false, firstValue = 5 and secondValue = null write 1, 0, 1, 5, 0,
            // followed by the type.
            parcel.writeInt(if (flag) 1 else 0)
        }
        if (firstValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstValue)
        }
        if (secondValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondValue)
        }
        parcel.writeParcelable(type, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategorySettingTagType> = StoreCategorySettingTagTypeCreator()
    }
}
