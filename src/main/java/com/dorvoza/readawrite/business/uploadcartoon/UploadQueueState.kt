/*
 * Models the status of one queued image upload as a sealed set of states, each parcelable and each
 * carrying a display text. InQueue and Failed are singletons whose parcel form is a placeholder
 * int, while Uploading and Succeed are data classes that write their fields, including the text,
 * and read them back in the same order.
 */
package com.dorvoza.readawrite.business.uploadcartoon

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R
import app.utils.UiHelper

sealed class UploadQueueState : Parcelable {
    /**
     * Label shown for the state; the singletons look it up from string resources each time it is
     * read.
     */
    abstract val text: String

    object InQueue : UploadQueueState(), Parcelable {
        override val text: String
            get() = UiHelper.getString(R.string.upload_cartoon_rw_status_in_queue)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder value so the object still has a body in the parcel;
            // createFromParcel reads and discards it.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InQueue> = object : Parcelable.Creator<InQueue> {
            override fun createFromParcel(parcel: Parcel): InQueue {
                parcel.readInt()
                return InQueue
            }

            override fun newArray(size: Int): Array<InQueue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The default text comes from resources when the object is built, but it is parcelled as-is,
     * so a restored Uploading keeps the text from write time.
     */
    data class Uploading(val percentage: Int, override val text: String = UiHelper.getString(R.string.upload_cartoon_rw_status_uploading)) : UploadQueueState() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(percentage)
            dest.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Uploading> {

            override fun createFromParcel(parcel: Parcel): Uploading {
                return Uploading(
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Uploading?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same placeholder-int layout as InQueue.
     */
    object Failed : UploadQueueState(), Parcelable {
        override val text: String
            get() = UiHelper.getString(R.string.upload_cartoon_rw_status_failed)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Failed> = object : Parcelable.Creator<Failed> {

            override fun createFromParcel(parcel: Parcel): Failed {
                parcel.readInt()
                return Failed
            }

            override fun newArray(size: Int): Array<Failed?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Succeed(val imageTag: String, val src: String, override val text: String = UiHelper.getString(R.string.upload_cartoon_rw_status_succeed)) : UploadQueueState() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageTag)
            dest.writeString(src)
            dest.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Succeed> {

            /**
             * Reads imageTag, src, then text, matching writeToParcel; each !! throws if a null
             * string was stored.
             */
            override fun createFromParcel(parcel: Parcel): Succeed {
                return Succeed(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Succeed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
