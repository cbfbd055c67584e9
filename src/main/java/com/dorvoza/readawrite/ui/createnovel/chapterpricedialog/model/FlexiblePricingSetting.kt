/*
 * Carries an optional flexible-pricing description for the chapter price dialog through a Parcel,
 * as one nullable string.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model

import android.os.Parcel
import android.os.Parcelable

data class FlexiblePricingSetting(
    var flexiblePricingDescription: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlexiblePricingSetting> = object : Parcelable.Creator<FlexiblePricingSetting> {
            // Reads the one string that writeToParcel writes; a null description is written as
            // null and read back as null.
            override fun createFromParcel(parcel: Parcel): FlexiblePricingSetting = FlexiblePricingSetting(parcel.readString())
            override fun newArray(size: Int): Array<FlexiblePricingSetting?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flexiblePricingDescription)
    }

    override fun describeContents(): Int = 0
}
