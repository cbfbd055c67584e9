package com.dorvoza.readawrite.ui.braberio

import android.os.Parcel
import android.os.Parcelable

data class BrabeRioSocialContentModel(
    val content: String,
    val image: BrabeRioSocialImageContentModel?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrabeRioSocialContentModel> {
            override fun createFromParcel(source: Parcel): BrabeRioSocialContentModel =
                BrabeRioSocialContentModel(source)

            override fun newArray(size: Int): Array<BrabeRioSocialContentModel?> = arrayOfNulls(size)
        }

        fun createEmpty() = BrabeRioSocialContentModel("", null)
    }

    /**
     * Reads follow writeToParcel's order, content then image. A null content string reads as
     * empty.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readParcelable<BrabeRioSocialImageContentModel>(BrabeRioSocialImageContentModel::class.java.classLoader)
    )

    /**
     * This is false for a null image and for a blank url, e.g. "  ".
     */
    val hasImage get() = image?.url?.isBlank() == false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(content)
        writeParcelable(image, 0)
    }
}
