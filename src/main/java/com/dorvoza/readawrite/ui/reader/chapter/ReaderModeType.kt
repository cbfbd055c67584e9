/*
 * Sealed set of three singleton reader modes that can travel through a Parcel, such as a Bundle or
 * Intent extra. Each object writes one int, and its CREATOR reads that int back and returns the
 * same object, so after unparcelling a mode still compares equal by identity and works in a when.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcel
import android.os.Parcelable

sealed class ReaderModeType : Parcelable {
    object PreviewChapter : ReaderModeType() {
        override fun describeContents() = 0
        /**
         * The int carries no data. The matching creator must read exactly one int so that later
         * reads from the same parcel stay aligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewChapter> = PreviewChapterCreator()

        class PreviewChapterCreator : Parcelable.Creator<PreviewChapter> {
            override fun createFromParcel(parcel: Parcel): PreviewChapter {
                // The value read is ignored. Returning the existing object, rather than building a
                // new one, keeps one instance per mode.
                parcel.readInt()
                return PreviewChapter
            }
            // Gives an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<PreviewChapter>(size)
        }
    }

    object TrialChapter : ReaderModeType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<TrialChapter> = TrialChapterCreator()

        class TrialChapterCreator : Parcelable.Creator<TrialChapter> {
            override fun createFromParcel(parcel: Parcel): TrialChapter {
                parcel.readInt()
                return TrialChapter
            }
            override fun newArray(size: Int) = arrayOfNulls<TrialChapter>(size)
        }
    }

    object ReaderChapter : ReaderModeType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ReaderChapter> = ReaderChapterCreator()

        class ReaderChapterCreator : Parcelable.Creator<ReaderChapter> {
            override fun createFromParcel(parcel: Parcel): ReaderChapter {
                parcel.readInt()
                return ReaderChapter
            }
            override fun newArray(size: Int) = arrayOfNulls<ReaderChapter>(size)
        }
    }
}
