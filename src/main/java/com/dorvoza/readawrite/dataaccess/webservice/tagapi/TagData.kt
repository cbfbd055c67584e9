/*
 * A Parcelable tag record. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, or the fields will be read back into the wrong slots. The companion object holds the
 * tag_type codes and the group-tag test.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import android.os.Parcel
import android.os.Parcelable

data class TagData(
    var tag_id : Int = 0,
    var tag_name : String? = null,
    var tag_group_id : Int = 0,
    var tag_description : String? = null,
    var tag_type : Int = 0,
    var exclusive_for_cat_id: List<Int> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tag_id)
        dest.writeString(tag_name)
        dest.writeInt(tag_group_id)
        dest.writeString(tag_description)
        dest.writeInt(tag_type)
        // The list is written as an int array, so createFromParcel rebuilds it with createIntArray
        // and turns a null array into an empty list.
        dest.writeIntArray(exclusive_for_cat_id.toIntArray())
    }

    companion object {

        /** Reads a tag in the order writeToParcel wrote it; callers read tags through it. */
        @JvmField
        val CREATOR: Parcelable.Creator<TagData> = object : Parcelable.Creator<TagData> {
            override fun createFromParcel(parcel: Parcel): TagData = TagData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createIntArray()?.toList().orEmpty(),
            )

            override fun newArray(size: Int): Array<TagData?> = arrayOfNulls(size)
        }

        /**
         * These are the values of tag_type; TYPE_NOT_ASSIGNED equals the field's default of 0.
         */
        const val TYPE_NOT_ASSIGNED = 0
        const val TYPE_NORMAL = 1
        const val TYPE_FANFIC = 2
        const val TYPE_SUBCATEGORY = 3
        const val TYPE_HIDE_FROM_USER = 4

        /**
         * A tag counts as grouped only when its group id is positive, so the default 0 gives
         * false, as does any negative id.
         */
        @JvmStatic
        fun isGroupTag(tag_group_id: Int): Boolean =
            tag_group_id > 0
    }
}
