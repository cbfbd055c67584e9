package com.dorvoza.readawrite.ui.braberio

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
data class BrabeRioSocialUserModel(val image: BrabeRioSocialImageContentModel?, val userName: String) : Parcelable {
    /**
     * The read order matches writeToParcel. A null image written there reads back as null here.
     */
    constructor(parcel: Parcel) : this(
        image = parcel.readParcelable(BrabeRioSocialImageContentModel::class.java.classLoader),
        userName = parcel.readString().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable accepts a null image and writes a null marker for it.
        dest.writeParcelable(image, 0)
        dest.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrabeRioSocialUserModel> {
        override fun createFromParcel(parcel: Parcel): BrabeRioSocialUserModel {
            return BrabeRioSocialUserModel(parcel)
        }

        override fun newArray(size: Int): Array<BrabeRioSocialUserModel?> {
            return arrayOfNulls(size)
        }

        /**
         * A user with no image and an empty name.
         */
        fun createEmpty(): BrabeRioSocialUserModel {
            return BrabeRioSocialUserModel(
                image = null,
                userName = ""
            )
        }
    }
}
