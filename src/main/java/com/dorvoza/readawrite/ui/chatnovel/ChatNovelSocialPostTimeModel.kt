/*
 * Holds a post-time label as a number and a postfix, and moves it across Parcels.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable
import app.utils.UiHelper

data class ChatNovelSocialPostTimeModel(val number: Int, val postfix: String) : Parcelable {
    /**
     * The two parts are joined with one space; number 12 and postfix "x" give "12 x".
     */
    val formattedText = "$number $postfix"

    /**
     * If a null postfix is read, an empty one is used instead.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().orEmpty())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeString(postfix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatNovelSocialPostTimeModel> {
        override fun createFromParcel(parcel: Parcel): ChatNovelSocialPostTimeModel {
            return ChatNovelSocialPostTimeModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatNovelSocialPostTimeModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Math.random() lies in [0, 1), so the number ranges from 0 to 59, and the postfix comes
         * from a string resource.
         */
        fun createRandom(): ChatNovelSocialPostTimeModel {
            return ChatNovelSocialPostTimeModel((Math.random() * 60).toInt(), UiHelper.getString(2131952130))
        }
    }
}
