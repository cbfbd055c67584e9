package com.dorvoza.readawrite.ui.melridor.braberio.social

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel

data class CreateBrabeRioSocialSavedStateData(
    val commentIdOfImageSelecting: Int? = null,
    val replyCommentIdOfImageSelecting: Int? = null,
    val model: BrabeRioSocialItemModel? = null
) : Parcelable {

    /**
     * Fields are read in the exact order writeToParcel writes them. Reordering either side shifts
     * values into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readParcelable(BrabeRioSocialItemModel::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records the type with the value, so a null id comes back as null without a
        // separate presence flag.
        dest.writeValue(commentIdOfImageSelecting)
        dest.writeValue(replyCommentIdOfImageSelecting)
        dest.writeParcelable(model, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateBrabeRioSocialSavedStateData> = object : Parcelable.Creator<CreateBrabeRioSocialSavedStateData> {
            override fun createFromParcel(source: Parcel): CreateBrabeRioSocialSavedStateData = CreateBrabeRioSocialSavedStateData(source)
            override fun newArray(size: Int): Array<CreateBrabeRioSocialSavedStateData?> = arrayOfNulls(size)
        }
    }
}
