/*
 * A sealed Parcelable with two states: Disabled, a singleton with hand-written parcel code, and
 * Enabled, which carries an optional message and gets its parcel code from @Parcelize.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FlexiblePricing : Parcelable {

    object Disabled : FlexiblePricing(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int as the whole payload, and createFromParcel reads that same int back
            // so reads and writes stay in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Disabled> = object : Parcelable.Creator<Disabled> {
            override fun createFromParcel(parcel: Parcel): Disabled {
                parcel.readInt()
                // Hands back the existing object, so an unparceled Disabled is the same instance
                // as Disabled.
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class Enabled(
        val message: String?
    ) : FlexiblePricing()
}
