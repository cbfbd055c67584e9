/*
 * Holds social post text with an optional image and makes it Parcelable. A null image is written
 * and read back as null, and createEmpty gives empty text with no image.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable

data class ChatNovelSocialContentModel(
    val content: String,
    val image: ChatNovelSocialImageContentModel?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatNovelSocialContentModel> {
            override fun createFromParcel(source: Parcel): ChatNovelSocialContentModel =
                ChatNovelSocialContentModel(source)

            override fun newArray(size: Int): Array<ChatNovelSocialContentModel?> = arrayOfNulls(size)
        }

        fun createEmpty() = ChatNovelSocialContentModel("", null)
    }

    /**
     * Reads follow writeToParcel's order, content then image. A null content string reads as
     * empty.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readParcelable<ChatNovelSocialImageContentModel>(ChatNovelSocialImageContentModel::class.java.classLoader)
    )

    /**
     * True only when the image and its url are non-null and the url is not blank. A null image
     * gives null == false and a blank url gives true == false, so both cases return false.
     */
    val hasImage get() = image?.url?.isBlank() == false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(content)
        writeParcelable(image, 0)
    }
}
