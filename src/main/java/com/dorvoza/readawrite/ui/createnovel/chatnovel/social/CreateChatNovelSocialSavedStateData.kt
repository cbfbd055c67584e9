/*
 * Saved screen state made of two optional comment ids and an optional social item model, flattened
 * into a Parcel and restored from one.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.social

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

data class CreateChatNovelSocialSavedStateData(
    val commentIdOfImageSelecting: Int? = null,
    val replyCommentIdOfImageSelecting: Int? = null,
    val model: ChatNovelSocialItemModel? = null
) : Parcelable {

    /**
     * writeValue and readValue keep null apart from a number, so an absent id comes back as null.
     * Reads must follow the write order.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readParcelable(ChatNovelSocialItemModel::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(commentIdOfImageSelecting)
        dest.writeValue(replyCommentIdOfImageSelecting)
        // The model may be null; readParcelable then gives null back.
        dest.writeParcelable(model, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChatNovelSocialSavedStateData> = object : Parcelable.Creator<CreateChatNovelSocialSavedStateData> {
            override fun createFromParcel(source: Parcel): CreateChatNovelSocialSavedStateData = CreateChatNovelSocialSavedStateData(source)
            override fun newArray(size: Int): Array<CreateChatNovelSocialSavedStateData?> = arrayOfNulls(size)
        }
    }
}
