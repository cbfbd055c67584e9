/*
 * Defines the fixed set of trophy visibility states, each a singleton carrying an integer code,
 * and makes each one Parcelable so TrophyChild can store its state with writeParcelable. The
 * parcel records which object class was written, so reading it back picks that object's CREATOR,
 * which consumes the single int the object wrote and returns the singleton itself; the int's value
 * is never inspected.
 */
package com.dorvoza.readawrite.business.trophy

import android.os.Parcel
import android.os.Parcelable

sealed class TrophyDeletedType : Parcelable {
    /**
     * Codes run 0 to 3 and are the same numbers Int.toTrophyDeletedType maps from.
     */
    abstract val code: Int

    object Hidden : TrophyDeletedType() {
        override val code: Int
            get() = 1

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The int written here is read back and dropped by createFromParcel, so only the object's
         * identity survives the round trip, not this value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Hidden> = object : Parcelable.Creator<Hidden> {
            override fun createFromParcel(source: Parcel): Hidden {
                // This read keeps the parcel position aligned with the one int that writeToParcel
                // wrote.
                source.readInt()
                return Hidden
            }

            override fun newArray(size: Int): Array<Hidden?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ComingSoon : TrophyDeletedType() {
        override val code: Int
            get() = 0

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ComingSoon> = object : Parcelable.Creator<ComingSoon> {
            override fun createFromParcel(source: Parcel): ComingSoon {
                source.readInt()
                return ComingSoon
            }

            override fun newArray(size: Int): Array<ComingSoon?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Normal : TrophyDeletedType() {
        override val code: Int
            get() = 2

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Normal> = object : Parcelable.Creator<Normal> {
            override fun createFromParcel(source: Parcel): Normal {
                source.readInt()
                return Normal
            }

            override fun newArray(size: Int): Array<Normal?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ShowIfOwned : TrophyDeletedType() {
        override val code: Int
            get() = 3

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShowIfOwned> = object : Parcelable.Creator<ShowIfOwned> {
            override fun createFromParcel(source: Parcel): ShowIfOwned {
                source.readInt()
                return ShowIfOwned
            }

            override fun newArray(size: Int): Array<ShowIfOwned?> {
                return arrayOfNulls(size)
            }
        }
    }
}
