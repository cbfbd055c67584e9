/*
 * Wraps the kind of listener the image browser reports to so it can travel in a Parcel.
 * writeToParcel and InitialDataCreator.createFromParcel must stay mirror images of each other.
 */
package com.dorvoza.readawrite.ui.imagebrowser

import android.os.Parcel
import android.os.Parcelable

internal class ImageBrowserInitialData(private val listenerType: ImageBrowserListenerType) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(listenerType, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBrowserInitialData> = InitialDataCreator()
    }

    class InitialDataCreator : Parcelable.Creator<ImageBrowserInitialData> {
        override fun newArray(size: Int): Array<ImageBrowserInitialData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ImageBrowserInitialData {
            // readParcelable picks the concrete subtype's CREATOR from the class name that
            // writeParcelable stored, and the assertion throws if a null came back.
            val listenerType = parcel.readParcelable<ImageBrowserListenerType>(ImageBrowserInitialData::class.java.classLoader)!!

            return ImageBrowserInitialData(listenerType = listenerType)
        }

    }
}
