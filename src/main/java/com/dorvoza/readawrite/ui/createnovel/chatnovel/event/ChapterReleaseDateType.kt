/*
 * Models two ways a chapter's release date can be set, as Parcelable variants of one sealed type.
 * The singleton variant carries no data: it writes a single int that its creator reads back and
 * discards. The other variant parcels two ObservableInt fields, and its creator must read them in
 * the same order they were written.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.event

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableInt

sealed class ChapterReleaseDateType : Parcelable {

    object ReleaseAtTheSameTime : ChapterReleaseDateType(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReleaseAtTheSameTime> {
            override fun createFromParcel(parcel: Parcel): ReleaseAtTheSameTime {
                parcel.readInt()

                // Returns the shared object rather than a new instance, so identity checks against
                // ReleaseAtTheSameTime still hold after unparceling.
                return ReleaseAtTheSameTime
            }

            override fun newArray(size: Int): Array<ReleaseAtTheSameTime?> = arrayOfNulls(size)
        }
    }

    class ReleaseEveryGivenDay(
        val releaseDay: ObservableInt = ObservableInt(0),
        val releaseTime: ObservableInt = ObservableInt(0),
    ) : ChapterReleaseDateType(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // releaseDay must be written before releaseTime because createFromParcel reads them by
            // position in that order; for example, day 3 and time 14 would otherwise come back
            // swapped.
            dest.writeParcelable(releaseDay, flags)
            dest.writeParcelable(releaseTime, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReleaseEveryGivenDay> {
                override fun createFromParcel(parcel: Parcel): ReleaseEveryGivenDay {
                    // The !! throws if either value reads back as null, such as when the parcel
                    // was not produced by the writeToParcel above.
                    return ReleaseEveryGivenDay(
                        releaseDay = parcel.readParcelable(ReleaseEveryGivenDay::class.java.classLoader)!!,
                        releaseTime = parcel.readParcelable(ReleaseEveryGivenDay::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<ReleaseEveryGivenDay?> = arrayOfNulls(size)
            }
        }
    }
}
