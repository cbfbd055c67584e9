/*
 * Parcelable entry for when a chapter is released and whether its time is shown; the write and
 * read sides must keep the same field order.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ChapterReleaseScheduleModel(
        val chapter_guid: String,
        val release_datetime: Date,
        val is_show_release_time: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterReleaseScheduleModel> {
        /**
         * Reads the GUID, the date and the int in the same order that writeToParcel writes them; a
         * null GUID throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): ChapterReleaseScheduleModel {
            return ChapterReleaseScheduleModel(
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChapterReleaseScheduleModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chapter_guid)
        // The Date is written as a Serializable, so it is read back with readSerializable and a
        // cast.
        dest.writeSerializable(release_datetime)
        dest.writeInt(is_show_release_time)
    }

    override fun describeContents(): Int {
        return 0
    }
}
