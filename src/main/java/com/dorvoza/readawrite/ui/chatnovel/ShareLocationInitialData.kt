/*
 * Carries four strings for a shared location as a Parcelable: map image URL, pin image URL, name
 * and description. writeToParcel writes them in declaration order, and the nested
 * ShareLocationParcelCreator reads them back in that same order through CREATOR. equals and
 * hashCode cover all four strings.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable

class ShareLocationInitialData(
    val mapImageUrl: String,
    val pinImageUrl: String,
    val locationName: String,
    val locationDescription: String,
) : Parcelable {
    companion object {
        /**
         * The Android framework finds this static field by reflection; it points at the named
         * nested creator class rather than an anonymous object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLocationInitialData> = ShareLocationParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareLocationInitialData) return false

        if (mapImageUrl != other.mapImageUrl) return false
        if (pinImageUrl != other.pinImageUrl) return false
        if (locationName != other.locationName) return false
        if (locationDescription != other.locationDescription) return false

        return true
    }

    /**
     * Each step multiplies the running hash by 31 before adding the next string's hash, so the
     * same strings in a different field order hash differently.
     */
    override fun hashCode(): Int {
        var result = mapImageUrl.hashCode()
        result = 31 * result + pinImageUrl.hashCode()
        result = 31 * result + locationName.hashCode()
        result = 31 * result + locationDescription.hashCode()
        return result
    }

    override fun toString(): String =
        "ShareLocationInitialData(mapImageUrl=$mapImageUrl, pinImageUrl=$pinImageUrl, locationName=$locationName, " +
                "locationDescription=$locationDescription)"

    /**
     * Field order here must match the reads in ShareLocationParcelCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mapImageUrl)
        dest.writeString(pinImageUrl)
        dest.writeString(locationName)
        dest.writeString(locationDescription)
    }

    class ShareLocationParcelCreator : Parcelable.Creator<ShareLocationInitialData> {
        /**
         * Every read is non-null asserted, so a parcel holding a null string or too few strings
         * throws a NullPointerException rather than producing an object with missing text.
         */
        override fun createFromParcel(parcel: Parcel): ShareLocationInitialData {
            return ShareLocationInitialData(
                mapImageUrl = parcel.readString()!!,
                pinImageUrl = parcel.readString()!!,
                locationName = parcel.readString()!!,
                locationDescription = parcel.readString()!!,
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShareLocationInitialData?> = arrayOfNulls(size)

    }

}
