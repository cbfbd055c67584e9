/*
 * Names which of three tag setting kinds is in use and can carry its starting data. TypeNormal and
 * TypeFanTag both carry a NormalOrFanTag, and TypeSubCategory carries a SubCategory. Each subclass
 * writes 0 when its payload is null, or 1 followed by the payload's own fields, and its creator
 * reads that marker to decide whether to read more. The layout does not identify the subclass, so
 * the reader must already know which creator to use, as readParcelable does from the class name it
 * stores.
 */
package com.dorvoza.readawrite.ui.store.storecategory.dialog

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.store.storecategory.dialog.InitialPayload.NormalOrFanTag
import com.dorvoza.readawrite.ui.store.storecategory.dialog.InitialPayload.SubCategory

sealed class SettingTagType : Parcelable {
    /**
     * The kind as a number (1 normal, 2 fan tag, 3 sub category); it is not written to the parcel.
     */
    abstract val type: Int

    data class TypeNormal(val initialPayload: NormalOrFanTag? = null) : SettingTagType() {
        override val type = 1

        class TypeNormalCreator : Parcelable.Creator<TypeNormal> {
            override fun createFromParcel(parcel: Parcel): TypeNormal {
                return TypeNormal(
                    if (parcel.readInt() == 0) null else NormalOrFanTag.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TypeNormal?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: TypeNormal() with no payload writes a single 0; with a payload it writes 1,
         * then the counts and items laid out by NormalOrFanTag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (initialPayload == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                initialPayload.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeNormal> = TypeNormalCreator()
        }
    }

    /**
     * Uses the same marker and payload layout as TypeNormal, so the two kinds differ in the parcel
     * only by the class name that writeParcelable records, not by their content.
     */
    data class TypeFanTag(val initialPayload: NormalOrFanTag? = null) : SettingTagType() {
        override val type = 2

        class TypeFanTagCreator : Parcelable.Creator<TypeFanTag> {
            override fun createFromParcel(parcel: Parcel): TypeFanTag {
                return TypeFanTag(
                    if (parcel.readInt() == 0) null else NormalOrFanTag.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TypeFanTag?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (initialPayload == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                initialPayload.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeFanTag> = TypeFanTagCreator()
        }
    }

    /**
     * Uses the same marker scheme as the other two kinds, but the payload is a SubCategory, read
     * back with SubCategory.CREATOR.
     */
    data class TypeSubCategory(val initialPayload: SubCategory? = null) : SettingTagType() {
        override val type = 3

        class TypeSubCategoryCreator : Parcelable.Creator<TypeSubCategory> {
            override fun createFromParcel(parcel: Parcel): TypeSubCategory {
                return TypeSubCategory(
                    if (parcel.readInt() == 0) null else SubCategory.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TypeSubCategory?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (initialPayload == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                initialPayload.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeSubCategory> = TypeSubCategoryCreator()
        }
    }
}
