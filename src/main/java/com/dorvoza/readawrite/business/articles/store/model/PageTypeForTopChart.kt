/*
 * Enumerates seven top chart page types, each with a string value, and parcels each one by its
 * constant name rather than by its value.
 */
package com.dorvoza.readawrite.business.articles.store.model

import android.os.Parcel
import android.os.Parcelable

enum class PageTypeForTopChart constructor(val value: String) : Parcelable {
    ORIGINAL("ORIGINAL"),
    TRANSLATE("TRANSLATE"),
    CHAT_ORIGINAL("CHATORIGINAL"),
    CARTOON("CARTOON"),
    FANFIC("FANFIC"),
    FANFIC_FICTION("FANFICFICTION"),
    FANFIC_CHAT("FANFICCHAT");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageTypeForTopChart> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written rather than the value because valueOf needs the name:
        // CHAT_ORIGINAL's value "CHATORIGINAL" would not resolve.
        dest.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<PageTypeForTopChart> {
        override fun createFromParcel(parcel: Parcel): PageTypeForTopChart {
            // Throws if the string read is null or names no constant.
            return PageTypeForTopChart.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PageTypeForTopChart?> {
            return arrayOfNulls(size)
        }
    }
}
