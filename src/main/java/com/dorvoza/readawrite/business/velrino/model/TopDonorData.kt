/*
 * Holds one top donor's details with every field nullable and parcels them in declaration order.
 * Nullable numbers are each prefixed by a presence flag, while the two strings are written
 * directly.
 */
package com.dorvoza.readawrite.business.velrino.model

import android.os.Parcel
import android.os.Parcelable

data class TopDonorData(val userId: Int?,
                        val displayName: String?,
                        val supporterLevel: Int?,
                        val sumDonateAmount: Double?,
                        val profileImagePath: String?,
                        val thumbnailEdition: Int?,
                        val topSupporterOrder: Int?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null number writes only 0; a value writes 1 and then the number, e.g. userId 42
        // becomes 1, 42.
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userId)
        }
        // writeString accepts null, so the string fields need no flag.
        dest.writeString(displayName)
        if (supporterLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(supporterLevel)
        }
        if (sumDonateAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The amount is a Double, so the reader must use readDouble here rather than readInt.
            dest.writeDouble(sumDonateAmount)
        }
        dest.writeString(profileImagePath)
        if (thumbnailEdition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(thumbnailEdition)
        }
        if (topSupporterOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topSupporterOrder)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopDonorData> {

        /**
         * Each argument consumes the parcel in write order; takeIf turns a 0 flag into null and
         * otherwise reads the following value, so reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): TopDonorData {
            return TopDonorData(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })
        }

        override fun newArray(size: Int): Array<TopDonorData?> {
            return arrayOfNulls(size)
        }
    }
}
