/*
 * Carries ZoomActivity's launch arguments through an Intent as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order (string, int, int, string), with each boolean written as
 * 1 or 0 and read back as non-zero.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcel
import android.os.Parcelable
import imageloader.OfflineCacheKey

data class ZoomActivityInitialData(
    val imageUrl: String,
    val isCanDownloadImage: Boolean,
    val forceCensorContent: Boolean = false,
    private val offlineArticleGuid: String? = null,

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZoomActivityInitialData> {
            override fun newArray(size: Int): Array<ZoomActivityInitialData?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ZoomActivityInitialData =
                ZoomActivityInitialData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
        }
    }

    /**
     * Built anew on each read; null when no offline article guid was given, which sends
     * ZoomActivity to its non-Glide loader.
     */
    val offlineCacheKey: OfflineCacheKey?
        get() {
            return offlineArticleGuid?.let { OfflineCacheKey(it) }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isCanDownloadImage) 1 else 0)
        parcel.writeInt(if (forceCensorContent) 1 else 0)
        parcel.writeString(offlineArticleGuid)
    }
}
