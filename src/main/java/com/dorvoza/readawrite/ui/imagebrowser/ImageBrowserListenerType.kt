/*
 * Names the two kinds of receiver the image browser can report to, as singleton objects that can
 * be parceled. Each object writes one placeholder int, and its creator reads that int and returns
 * the same singleton, so `is` and `===` checks still hold after unparceling. The sealed parent has
 * no CREATOR of its own. It is rebuilt through writeParcelable and readParcelable, which record
 * the concrete class.
 */
package com.dorvoza.readawrite.ui.imagebrowser

import android.os.Parcel
import android.os.Parcelable

sealed class ImageBrowserListenerType : Parcelable {

    object ActivityType : ImageBrowserListenerType() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int carries no meaning; the creator reads it back so that later reads in a
            // shared parcel stay aligned.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityType> = ActivityTypeCreator()

        class ActivityTypeCreator : Parcelable.Creator<ActivityType> {
            override fun newArray(size: Int): Array<ActivityType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ActivityType {
                parcel.readInt() // Just consume the data.
                return ActivityType
            }

        }
    }

    object ParentFragmentType : ImageBrowserListenerType() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ParentFragmentType> = ParentFragmentTypeCreator()

        class ParentFragmentTypeCreator : Parcelable.Creator<ParentFragmentType> {
            override fun newArray(size: Int): Array<ParentFragmentType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ParentFragmentType {
                parcel.readInt() // Do nothing, just consume the data.
                return ParentFragmentType
            }

        }
    }
}
