/*
 * Lets a choice between two singleton cases travel through a Bundle or Intent and come back as the
 * same object. Each case writes one int, and its creator reads that int and returns the singleton,
 * so identity checks and when expressions still match after unparceling. Both cases write the same
 * value, so the case is decided by which creator reads the parcel, not by its content.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.os.Parcel
import android.os.Parcelable

sealed interface ChildFragmentType : Parcelable {

    object BecomeAWriter : ChildFragmentType {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
         * unparcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BecomeAWriter> = object : Parcelable.Creator<BecomeAWriter> {
            override fun createFromParcel(source: Parcel): BecomeAWriter {
                // The int is read only to consume what writeToParcel wrote and keep the parcel
                // position in step; its value is ignored.
                source.readInt()
                return BecomeAWriter
            }

            override fun newArray(size: Int) = arrayOfNulls<BecomeAWriter>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            return dest.writeInt(1)
        }
    }

    object RegisterBecomeAWriter : ChildFragmentType {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterBecomeAWriter> = object : Parcelable.Creator<RegisterBecomeAWriter> {
            override fun createFromParcel(source: Parcel): RegisterBecomeAWriter {
                source.readInt()
                return RegisterBecomeAWriter
            }

            override fun newArray(size: Int) = arrayOfNulls<RegisterBecomeAWriter>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            return dest.writeInt(1)
        }
    }
}
