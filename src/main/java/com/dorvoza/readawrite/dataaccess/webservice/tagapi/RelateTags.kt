/*
 * A related or suggested tag that Gson decodes and that can pass between Android components as a
 * Parcelable. writeToParcel and CREATOR must agree field by field: each nullable number is written
 * as a 0 or 1 presence flag, followed by the value only when the flag is 1, and the name is
 * written directly. Both sides use the same order: id, name, group id, type, score.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RelateTags(
    @SerializedName("tag_id")
    val tagId: Int?,
    @SerializedName("tag_name")
    val tagName: String?,
    @SerializedName("tag_group_id")
    val tagGroupId: Int?,
    @SerializedName("tag_type")
    val tagType: Int?,

    val score: Double?

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks null. A tagId of 7 is written as 1 and then 7, which takes two ints.
        if (tagId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagId)
        }

        dest.writeString(tagName)

        if (tagGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagGroupId)
        }

        if (tagType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagType)
        }

        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(score)
        }
    }

    companion object CREATOR : Parcelable.Creator<RelateTags> {
        override fun createFromParcel(parcel: Parcel): RelateTags {
            // The flag is read first, and the value is read only when the flag is nonzero;
            // reordering these reads without changing writeToParcel to match would misalign every
            // later field.
            val tagId = if (parcel.readInt() == 0) null else parcel.readInt()
            val tagName = parcel.readString()
            val tagGroupId = if (parcel.readInt() == 0) null else parcel.readInt()
            val tagType = if (parcel.readInt() == 0) null else parcel.readInt()
            val score = if (parcel.readInt() == 0) null else parcel.readDouble()
            return RelateTags(
                tagId,
                tagName,
                tagGroupId,
                tagType,
                score
            )
        }

        override fun newArray(size: Int): Array<RelateTags?> {
            return arrayOfNulls(size)
        }
    }
}
