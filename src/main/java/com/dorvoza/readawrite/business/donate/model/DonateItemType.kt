/*
 * Defines the closed set of donate item types, each carrying the integer code the server sends,
 * and makes every type Parcelable so it can travel inside Android parcels. Known codes are
 * singleton objects, and any other code is kept in UNKNOWN along with its raw number. Each
 * singleton writes one placeholder int and reads it back, returning the same instance, while
 * UNKNOWN writes and reads its code. The written int alone does not record which subtype wrote it,
 * so the reader must use the CREATOR of the subtype that was written.
 */
package com.dorvoza.readawrite.business.donate.model

import android.os.Parcel
import android.os.Parcelable

/**
 * value holds the server code that DonateItemTypeMapper compares against, so codes must stay
 * distinct across subtypes.
 */
sealed class DonateItemType(val value: Int) : Parcelable {
    /**
     * -2 is the only negative known code. -1, which the detail mapper uses when the type is
     * absent, is left free so that it lands in UNKNOWN.
     */
    object CUSTOM : DonateItemType(-2) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Every singleton writes 1 here, not its value. The int only fills one slot, which
            // createFromParcel then consumes.
            dest.writeInt(1)
        }

        /**
         * JvmField exposes CREATOR as a static field on the object's class, which is where
         * Android's parcel reading looks for it by class.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<CUSTOM> =
            object : Parcelable.Creator<CUSTOM> {
                override fun createFromParcel(source: Parcel): CUSTOM {
                    // The int is read and discarded so that the parcel position moves past what
                    // writeToParcel wrote. Returning the object keeps a single instance, so
                    // identity comparisons still hold after unparcelling.
                    source.readInt()
                    return CUSTOM
                }

                override fun newArray(size: Int): Array<CUSTOM?> = arrayOfNulls(size)
            }
    }

    object SECRET : DonateItemType(1) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SECRET> =
            object : Parcelable.Creator<SECRET> {
                override fun createFromParcel(source: Parcel): SECRET {
                    source.readInt()
                    return SECRET
                }

                override fun newArray(size: Int): Array<SECRET?> = arrayOfNulls(size)
            }
    }

    object NORMAL : DonateItemType(2) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<NORMAL> =
            object : Parcelable.Creator<NORMAL> {
                override fun createFromParcel(source: Parcel): NORMAL {
                    source.readInt()
                    return NORMAL
                }

                override fun newArray(size: Int): Array<NORMAL?> = arrayOfNulls(size)
            }
    }

    object SPECIAL : DonateItemType(3) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SPECIAL> =
            object : Parcelable.Creator<SPECIAL> {
                override fun createFromParcel(source: Parcel): SPECIAL {
                    source.readInt()
                    return SPECIAL
                }

                override fun newArray(size: Int): Array<SPECIAL?> = arrayOfNulls(size)
            }
    }

    object CODE : DonateItemType(4) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<CODE> =
            object : Parcelable.Creator<CODE> {
                override fun createFromParcel(source: Parcel): CODE {
                    source.readInt()
                    return CODE
                }

                override fun newArray(size: Int): Array<CODE?> = arrayOfNulls(size)
            }
    }

    object PACKAGE : DonateItemType(5) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<PACKAGE> =
            object : Parcelable.Creator<PACKAGE> {
                override fun createFromParcel(source: Parcel): PACKAGE {
                    source.readInt()
                    return PACKAGE
                }

                override fun newArray(size: Int): Array<PACKAGE?> = arrayOfNulls(size)
            }
    }

    /**
     * Codes 6 and 8 have no subtype, so fromValue maps them to UNKNOWN(6) and UNKNOWN(8).
     */
    object LIMIT_AMOUNT : DonateItemType(7) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LIMIT_AMOUNT> =
            object : Parcelable.Creator<LIMIT_AMOUNT> {
                override fun createFromParcel(source: Parcel): LIMIT_AMOUNT {
                    source.readInt()
                    return LIMIT_AMOUNT
                }

                override fun newArray(size: Int): Array<LIMIT_AMOUNT?> = arrayOfNulls(size)
            }
    }

    object EXCLUSIVE : DonateItemType(9) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<EXCLUSIVE> =
            object : Parcelable.Creator<EXCLUSIVE> {
                override fun createFromParcel(source: Parcel): EXCLUSIVE {
                    source.readInt()
                    return EXCLUSIVE
                }

                override fun newArray(size: Int): Array<EXCLUSIVE?> = arrayOfNulls(size)
            }
    }

    /**
     * Because UNKNOWN is a data class, two instances with the same valueFromServer are equal, and
     * value always equals valueFromServer: UNKNOWN(6).value is 6.
     */
    data class UNKNOWN(
        val valueFromServer: Int
    ) : DonateItemType(valueFromServer) {
        companion object {
            /**
             * The CREATOR sits in a companion object because this class, unlike the objects above,
             * has no single instance to hold it. JvmField makes it static on UNKNOWN.
             */
            @kotlin.jvm.JvmField
            val CREATOR: Parcelable.Creator<UNKNOWN> =
                object : Parcelable.Creator<UNKNOWN> {
                    // Reads back the code that writeToParcel wrote, so UNKNOWN(6) round-trips as
                    // UNKNOWN(6).
                    override fun createFromParcel(source: Parcel): UNKNOWN = UNKNOWN(source.readInt())

                    override fun newArray(size: Int): Array<UNKNOWN?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(valueFromServer)
        }
    }
}
