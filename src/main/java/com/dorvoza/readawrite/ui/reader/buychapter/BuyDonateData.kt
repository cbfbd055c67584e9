/*
 * Carries the details of a donation to an article's publisher as a Parcelable. writeToParcel and
 * DonateDataCreator handle the eight fields in one fixed order. The isShowDonator flag is stored
 * as 1 or 0.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

data class BuyDonateData(
    val articleGuid: String,
    val articleName: String,
    val chapterGuid: String?,
    val userIdPublisher: Int,
    val orderAmount: Float,
    val donateItemId: Int,
    val donorMessage: String?,
    val isShowDonator: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = DonateDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleName)
        // chapterGuid and donorMessage may be null. writeString accepts null, and readString
        // returns it as null.
        dest.writeString(chapterGuid)
        dest.writeInt(userIdPublisher)
        dest.writeFloat(orderAmount)
        dest.writeInt(donateItemId)
        dest.writeString(donorMessage)
        dest.writeInt(if (isShowDonator) 1 else 0)
    }

    class DonateDataCreator : Parcelable.Creator<BuyDonateData> {
        override fun createFromParcel(source: Parcel): BuyDonateData {
            // The read order must match writeToParcel. articleGuid and articleName are non-null
            // here, so a null read for either throws at !!.
            return BuyDonateData(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readFloat(),
                source.readInt(),
                source.readString(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BuyDonateData?> {
            return arrayOfNulls(size)
        }
    }

}
