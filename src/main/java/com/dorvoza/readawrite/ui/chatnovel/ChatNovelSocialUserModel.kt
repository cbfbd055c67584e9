/*
 * Holds a poster's optional image and name and moves them across Parcels, and createEmpty gives a
 * blank user for sample items.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Information about the user who posts the comment.
 *
 * @property image User's image, may be null.
 * @property userName User name.
 */
@SuppressLint("ParcelCreator")
data class ChatNovelSocialUserModel(val image: ChatNovelSocialImageContentModel?, val userName: String) : Parcelable {
    /**
     * A null image written by writeParcelable reads back as null, and a null name becomes empty.
     */
    constructor(parcel: Parcel) : this(
        image = parcel.readParcelable(ChatNovelSocialImageContentModel::class.java.classLoader),
        userName = parcel.readString().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the image first, then the name, matching the reading constructor.
        dest.writeParcelable(image, 0)
        dest.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatNovelSocialUserModel> {
        override fun createFromParcel(parcel: Parcel): ChatNovelSocialUserModel {
            return ChatNovelSocialUserModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatNovelSocialUserModel?> {
            return arrayOfNulls(size)
        }

        /**
         * No image and an empty name; ChatNovelSocialItemModel samples use it as their author.
         */
        fun createEmpty(): ChatNovelSocialUserModel {
            return ChatNovelSocialUserModel(
                image = null,
                userName = ""
            )
        }
    }
}
