/*
 * Offers two parcelable forms of name data: Version1 wraps one YourName, and Version2 wraps a list
 * of them. Neither form writes a tag saying which version it is, so the reader must choose the
 * matching CREATOR, Version1.CREATOR or Version2.CREATOR. Each form delegates the fields of every
 * entry to YourName's own writeToParcel and CREATOR.
 */
package com.dorvoza.readawrite.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

sealed class YourNameWithVersion : Parcelable {
    data class Version1(
        val yourName: YourName
    ) : YourNameWithVersion() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // Writes only the wrapped YourName's fields, so the bytes are the same as for a bare
            // YourName.
            yourName.writeToParcel(dest, flags)
        }

        class Version1Creator : Parcelable.Creator<Version1> {
            override fun createFromParcel(parcel: Parcel): Version1 {
                return Version1(YourName.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Version1?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Version1> = Version1Creator()
        }
    }

    data class Version2(
        val yourNames: List<YourName>
    ) : YourNameWithVersion() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // The count is written first, then each entry back to back; for example, two names
            // give the int 2, then all fields of the first name, then all fields of the second.
            dest.writeInt(yourNames.size)
            for (yourName in yourNames) {
                yourName.writeToParcel(dest, flags)
            }
        }

        class Version2Creator : Parcelable.Creator<Version2> {
            override fun createFromParcel(parcel: Parcel): Version2 {
                // The count read here sets the list's initial capacity and how many entries
                // follow, so it must match the number writeToParcel wrote.
                val readInt = parcel.readInt()
                val arrayList = ArrayList<YourName>(readInt)
                // Reads the entries in their written order; a count of 0 gives an empty list.
                for (i in 0 until readInt) {
                    arrayList.add(YourName.CREATOR.createFromParcel(parcel))
                }
                return Version2(yourNames = arrayList)
            }

            override fun newArray(size: Int): Array<Version2?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Version2> = Version2Creator()
        }
    }
}
