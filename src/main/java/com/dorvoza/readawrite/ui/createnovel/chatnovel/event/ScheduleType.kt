/*
 * Lists five kinds of schedule as singleton Parcelable variants of one sealed type, none of which
 * holds any state. Each variant's writeToParcel writes only the int 1, and its CREATOR reads that
 * int, discards it and returns the same object. Every variant keeps this write/read pairing, so a
 * new variant needs the same pair to keep the parcel position aligned.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.event

import android.os.Parcel
import android.os.Parcelable

sealed class ScheduleType : Parcelable {

    object ChapterUnPublishSchedule : ScheduleType(), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The int written here is consumed by createFromParcel below; dropping either side would
         * shift every later read from the same parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterUnPublishSchedule> {
            override fun createFromParcel(parcel: Parcel): ChapterUnPublishSchedule {
                parcel.readInt()

                // Unparceling returns this very object, so a when over ScheduleType still matches
                // it by identity.
                return ChapterUnPublishSchedule
            }

            // newArray only allocates a null-filled array of the requested size; size 3 gives
            // three nulls for the caller to fill.
            override fun newArray(size: Int): Array<ChapterUnPublishSchedule?> = arrayOfNulls(size)
        }
    }

    object ChapterPriceReleaseSchedule : ScheduleType(), Parcelable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int marker as the other variants; its creator must read exactly one int to
            // stay in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterPriceReleaseSchedule> {
            override fun createFromParcel(parcel: Parcel): ChapterPriceReleaseSchedule {
                parcel.readInt()

                return ChapterPriceReleaseSchedule
            }

            override fun newArray(size: Int): Array<ChapterPriceReleaseSchedule?> = arrayOfNulls(size)
        }
    }

    object ChapterReleaseSchedule : ScheduleType(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterReleaseSchedule> {
            override fun createFromParcel(parcel: Parcel): ChapterReleaseSchedule {
                // The value read is ignored; only its presence in the stream matters for keeping
                // the parcel position in step.
                parcel.readInt()

                return ChapterReleaseSchedule
            }

            override fun newArray(size: Int): Array<ChapterReleaseSchedule?> = arrayOfNulls(size)
        }
    }

    object ChapterRestrictedSchedule : ScheduleType(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterRestrictedSchedule> {
            override fun createFromParcel(parcel: Parcel): ChapterRestrictedSchedule {

                // Reading before returning the singleton keeps the parcel cursor past the marker
                // written by writeToParcel.
                parcel.readInt()

                return ChapterRestrictedSchedule
            }

            override fun newArray(size: Int): Array<ChapterRestrictedSchedule?> = arrayOfNulls(size)
        }
    }

    object ArticleUnPublishSchedule : ScheduleType(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parceling is identical to the chapter variants: one int written, one int read back
            // and discarded.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleUnPublishSchedule> {
            override fun createFromParcel(parcel: Parcel): ArticleUnPublishSchedule {
                parcel.readInt()

                return ArticleUnPublishSchedule
            }

            override fun newArray(size: Int): Array<ArticleUnPublishSchedule?> = arrayOfNulls(size)
        }
    }
}
